/*
 * Gson target for a product listing: total is read as an int, and the data array fills productList
 * with ProductModel entries.
 */
package com.app.myfutball.myfutball.retrofitresponsemodel;

import com.app.myfutball.myfutball.model.ProductModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductResponse {

    @SerializedName("total")
    private int total;

    /**
     * Stays null if the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")
    private ArrayList<ProductModel> productList;

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setProductList(ArrayList<ProductModel> productList) {
        this.productList = productList;
    }

    public ArrayList<ProductModel> getProductList() {
        return productList;
    }
}
