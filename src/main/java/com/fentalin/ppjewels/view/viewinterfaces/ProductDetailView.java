/*
 * View contract receiving a single product-detail record, plus BaseView progress and error
 * callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.productdetail.ProductDetailData;

public interface ProductDetailView extends BaseView {
    public void setProductDetail(ProductDetailData productDetailData);
}
