/*
 * Gson target for the categories reply: a success code and a list of categories, each an int ID
 * and a name. A key missing from the reply leaves its field at null or 0.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.model;

import java.util.List;

public class CategoryResponse {
    private int success;
    private List<CategoryData> categoryData;

    public int getSuccess() {
        return success;
    }

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public static class CategoryData {
        private int categoryID;
        private String categoryName;

        public int getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
