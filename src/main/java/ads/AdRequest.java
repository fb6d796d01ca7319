/*
 * Holds an ad request's id and tag plus optional source, extra and priority. Values are set only
 * through the constructors and read back through the getters.
 */
package ads;

public class AdRequest {
    private String id;
    private String tag;
    private String source;
    private String extra;
    private Integer priority;

    /**
     * In the short form, source, extra and priority stay null, so getPriority can return null.
     */
    public AdRequest(String id, String tag) {
        this(id, tag, null, null, null);
    }

    public String getExtra() {
        return extra;
    }

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public Integer getPriority() {
        return priority;
    }

    public AdRequest(String id, String tag, String source, String extra, Integer priority) {
        this.id = id;
        this.tag = tag;
        this.source = source;
        this.extra = extra;
        this.priority = priority;
    }
}
