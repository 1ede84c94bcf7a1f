package app.res.model;

/**
 * One row of a settings list: a section header, a switch row, or a row with icon, title and
 * summary. summary and checked change while the list is shown.
 */
public class SettingItem {
    public final int icon;
    public final String title;
    public String summary;
    public final boolean isHeader;
    public final boolean isSwitch;
    public boolean checked;

    /**
     * x is the callers' fifth argument; every caller passes false and no row uses it.
     */
    public SettingItem(int icon, String title, String summary, boolean isHeader, boolean x, boolean isSwitch, boolean checked) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.isHeader = isHeader;
        this.isSwitch = isSwitch;
        this.checked = checked;
    }
}
