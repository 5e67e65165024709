/*
 * Carries the server's category list: a status and entries with an id, a name and an image value,
 * all as strings.
 */
package app.io.com.nickoftime.pojoModel.categories;

import java.util.List;

/** Answer to "get_categories". */
public class CategoriesResponse {
    private String status;
    private List<CategoryResult> result;

    public String getStatus() {
        return status;
    }

    public List<CategoryResult> getResult() {
        return result;
    }

    public static class CategoryResult {
        private String id;
        private String category_name;
        /**
         * Holds the image value as sent, with no URL handling here.
         */
        private String category_image;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return category_name;
        }

        public String getCategoryImage() {
            return category_image;
        }
    }
}
