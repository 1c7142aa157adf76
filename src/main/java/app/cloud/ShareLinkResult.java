/*
 * Gson target for createLink's answer; getLink().getUrl() gives the link's webUrl, null when
 * absent.
 */
package app.cloud;

public final class ShareLinkResult {
    private Link link;

    public Link getLink() {
        return link;
    }

    public static final class Link {
        private String webUrl;

        public String getUrl() {
            return webUrl;
        }
    }
}
