/*
 * Holds one metarubric record as plain mutable fields with paired accessors and no logic: setters
 * store what they are given and getters return it. It links to branch data through best_filials, a
 * list of full FilialDTO objects, while FilialDTO in turn lists MetarubricDTO objects, so the two
 * types can nest inside each other as deeply as the data goes.
 */
package com.sellenia.mobile.domain.dto;

import java.util.ArrayList;

public class MetarubricDTO extends BaseDTO {
    /**
     * Starts null, and the list reference is shared with callers, so adding to the list returned
     * by getBest_filials changes this object.
     */
    private ArrayList<FilialDTO> best_filials;
    private String collection_link;
    private String desktop_image;
    private String desktop_image_hover;
    private String desktop_image_main;
    private String name;
    private String alias;
    private String description_search;
    private String description_theme;
    /**
     * An int, unlike the String id of FilialDTO.RubricDTO, so comparing the two needs a
     * conversion; a never-set id reads 0.
     */
    private int id;
    private boolean is_show_desktop;
    /**
     * Reads 0, and is_show_desktop reads false, until set, so an unset order cannot be told apart
     * from an explicit 0.
     */
    private int order_desktop;
    private String self_link;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription_search() {
        return this.description_search;
    }

    public void setDescription_search(String description_search) {
        this.description_search = description_search;
    }

    public String getDescription_theme() {
        return this.description_theme;
    }

    public void setDescription_theme(String description_theme) {
        this.description_theme = description_theme;
    }

    public boolean is_show_desktop() {
        return this.is_show_desktop;
    }

    public void setIs_show_desktop(boolean is_show_desktop) {
        this.is_show_desktop = is_show_desktop;
    }

    public int getOrder_desktop() {
        return this.order_desktop;
    }

    public void setOrder_desktop(int order_desktop) {
        this.order_desktop = order_desktop;
    }

    public String getDesktop_image() {
        return this.desktop_image;
    }

    public void setDesktop_image(String desktop_image) {
        this.desktop_image = desktop_image;
    }

    public String getDesktop_image_hover() {
        return this.desktop_image_hover;
    }

    public void setDesktop_image_hover(String desktop_image_hover) {
        this.desktop_image_hover = desktop_image_hover;
    }

    public String getDesktop_image_main() {
        return this.desktop_image_main;
    }

    public void setDesktop_image_main(String desktop_image_main) {
        this.desktop_image_main = desktop_image_main;
    }

    public ArrayList<FilialDTO> getBest_filials() {
        return this.best_filials;
    }

    public void setBest_filials(ArrayList<FilialDTO> best_filials) {
        this.best_filials = best_filials;
    }

    public String getCollection_link() {
        return this.collection_link;
    }

    public void setCollection_link(String collection_link) {
        this.collection_link = collection_link;
    }

    public String getSelf_link() {
        return this.self_link;
    }

    public void setSelf_link(String self_link) {
        this.self_link = self_link;
    }
}
