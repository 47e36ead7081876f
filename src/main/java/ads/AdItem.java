package ads;

/** One affiliate entry from HDAff (adtt, adbd, advt, adul, adimg). */
public class AdItem {

    public final String title;
    public final String body;
    public final String buttonText;
    public final String link;
    public final String image;

    public AdItem(String title, String body, String buttonText, String link, String image) {
        this.title = title;
        this.body = body;
        this.buttonText = buttonText;
        this.link = link;
        this.image = image;
    }
}
