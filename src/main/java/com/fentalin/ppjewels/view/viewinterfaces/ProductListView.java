/*
 * View contract that receives the product list, with progress and error reporting inherited from
 * BaseView.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.productlist.ProductListData;

import java.util.List;

public interface ProductListView extends BaseView{
    public void setProductList(List<ProductListData> GBProductItemDataList);
}
