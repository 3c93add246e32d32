package prilatia.net.optixapp.adapters;

/**
 * A row of the payment methods or teams overview: a section header, the personal account, or a team
 * (administered or joined) with a subtitle such as its default payment method. The picture is an image url or a drawable resource
 * (-1 for none).
 */
public class MainOptionItem {

    public enum MainOptionItemType {
        Header,
        Personal,
        AdminTeam,
        UserTeam
    }

    /**
     * title, subtitle and imageUrl stay writable after construction. The remaining fields are
     * fixed.
     */
    public String title;
    public String subtitle;
    public String imageUrl;
    /**
     * -1 when built with an image url. imageUrl is null when built with a resource, so each item
     * carries exactly one picture source.
     */
    public final int imageRes;
    public final MainOptionItemType itemType;
    public final int id;
    /**
     * True when one of the account's payment methods still waits for verification.
     */
    public final boolean unverified;

    /**
     * The five-argument constructors always create a verified item (unverified = false).
     */
    public MainOptionItem(String title, String subtitle, String imageUrl, MainOptionItemType itemType, int id) {
        this(title, subtitle, imageUrl, itemType, id, false);
    }

    public MainOptionItem(String title, String subtitle, String imageUrl, MainOptionItemType itemType, int id, boolean unverified) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.imageRes = -1;
        this.itemType = itemType;
        this.id = id;
        this.unverified = unverified;
    }

    public MainOptionItem(String title, String subtitle, int imageRes, MainOptionItemType itemType, int id) {
        this(title, subtitle, imageRes, itemType, id, false);
    }

    public MainOptionItem(String title, String subtitle, int imageRes, MainOptionItemType itemType, int id, boolean unverified) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = null;
        this.imageRes = imageRes;
        this.itemType = itemType;
        this.id = id;
        this.unverified = unverified;
    }
}
