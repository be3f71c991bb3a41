/*
 * Holds one entry that the list adapter and the install dialog read.
 */
package app.adapter;

public class MapItem {
    public String fileName;
    public String imagePath;
    public String description;
    public String title;
}
