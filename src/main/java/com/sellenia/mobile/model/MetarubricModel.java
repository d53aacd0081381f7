/*
 * Holds one rubric entry: an id, a name and an alias, two description texts, desktop display
 * settings (a visibility flag, an order number and three image strings), a list of FilialModel
 * objects, and collection and self links. It is a plain holder with paired getters and setters and
 * no logic, so each value stays null, false or 0 until its setter is called.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;

public class MetarubricModel extends BaseModel {

    public MetarubricModel(){ }

    private String id;
    private String name;
    private String alias;
    /**
     * Defaults to false, and order_desktop defaults to 0. The boolean is read through
     * is_show_desktop() rather than a get-prefixed name.
     */
    private boolean is_show_desktop;
    private int order_desktop;
    private String desktop_image;
    private String desktop_image_hover;
    private String desktop_image_main;
    private ArrayList<FilialModel> best_filials;
    private String collection_link;
    private String self_link;
    private String description_search;
    private String description_theme;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }

    public String getDescription_search() { return description_search; }
    public void setDescription_search(String description_search) { this.description_search = description_search; }

    public String getDescription_theme() { return description_theme; }
    public void setDescription_theme(String description_theme) { this.description_theme = description_theme; }

    public boolean is_show_desktop() { return is_show_desktop; }
    public void setIs_show_desktop(boolean is_show_desktop) { this.is_show_desktop = is_show_desktop; }

    public int getOrder_desktop() { return order_desktop; }
    public void setOrder_desktop(int order_desktop) { this.order_desktop = order_desktop; }

    public String getDesktop_image() { return desktop_image; }
    public void setDesktop_image(String desktop_image) { this.desktop_image = desktop_image; }

    public String getDesktop_image_hover() { return desktop_image_hover; }
    public void setDesktop_image_hover(String desktop_image_hover) { this.desktop_image_hover = desktop_image_hover; }

    public String getDesktop_image_main() { return desktop_image_main; }
    public void setDesktop_image_main(String desktop_image_main) { this.desktop_image_main = desktop_image_main; }

    /**
     * The setter stores the given list itself and the getter returns that same list, so changes
     * made through either reference are seen by the model; it is null until set.
     */
    public ArrayList<FilialModel> getBest_filials() { return best_filials; }
    public void setBest_filials(ArrayList<FilialModel> best_filials) { this.best_filials = best_filials; }

    public String getCollection_link() { return collection_link; }
    public void setCollection_link(String collection_link) { this.collection_link = collection_link; }

    public String getSelf_link() { return self_link; }
    public void setSelf_link(String self_link) { this.self_link = self_link; }
}
