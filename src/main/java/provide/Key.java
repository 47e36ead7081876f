package provide;

/** Names what a producer makes; two keys with the same name are equal. */
public final class Key {

    public final String name;

    public Key(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && this.name.equals(((Key) other).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Key{" + this.name + "}";
    }
}
