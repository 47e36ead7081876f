package model;

import java.util.HashMap;
import java.util.Map;

/** Collects entries; MultiListener(EntriesBuilder) takes a read-only copy of them. */
public class EntriesBuilder {

    public Map entries = new HashMap();
}
