package model;

/** One row of the category list (category_name, cid, category_image, cattype). */
public class CategoryModel {

    public String name;
    public String id;
    // Absolute URL of the category picture
    public String image;
    public String type;

    public CategoryModel() {
    }
}
