/*
 * Mutable holder pairing a ProductResponse with a type string.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.retrofitresponsemodel.ProductResponse;

public class ProductsEvent {

    public ProductResponse productResponse;
    public String type;
}
