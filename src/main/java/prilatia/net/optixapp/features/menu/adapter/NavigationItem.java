package prilatia.net.optixapp.features.menu.adapter;

/**
 * A row of the menu: type 1 a plain row (routed by its title), 2 the profile header, 3 the version
 * line, 5 and 6 the footer with or without branding. Rows are grouped into sections, marked by
 * their first and last row.
 */
public class NavigationItem {
    public final int type;
    public final String title;
    public boolean isFirstSectionRow;
    public boolean isLastSectionRow;
    /**
     * The only flag that can change after construction, through its setter. type and title are
     * final.
     */
    private boolean showSectionBottomBorder;

    /**
     * Used by the profile row only. Other rows keep these defaults: -1 and empty strings.
     */
    public int userId = -1;
    public String firstname = "";
    public String lastname = "";
    public String email = "";
    public String imageUrl = "";

    /**
     * For rows other than the profile row.
     */
    public NavigationItem(int type, String title, boolean isFirstSectionRow, boolean isLastSectionRow, boolean showSectionBottomBorder) {
        this.type = type;
        this.title = title;
        this.isFirstSectionRow = isFirstSectionRow;
        this.isLastSectionRow = isLastSectionRow;
        this.showSectionBottomBorder = showSectionBottomBorder;
    }

    /**
     * For the profile row. The values given replace the defaults, nulls included.
     */
    public NavigationItem(int type, String title, boolean isFirstSectionRow, boolean isLastSectionRow, boolean showSectionBottomBorder,
                          int userId, String firstname, String lastname, String email, String imageUrl) {
        this(type, title, isFirstSectionRow, isLastSectionRow, showSectionBottomBorder);
        this.userId = userId;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.imageUrl = imageUrl;
    }

    public boolean getShowSectionBottomBorder() {
        return showSectionBottomBorder;
    }

    public void setShowSectionBottomBorder(boolean showSectionBottomBorder) {
        this.showSectionBottomBorder = showSectionBottomBorder;
    }
}
