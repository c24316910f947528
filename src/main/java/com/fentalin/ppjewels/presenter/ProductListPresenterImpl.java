/*
 * Requests all products of a subcategory within a category and passes the list to a
 * ProductListView. The call runs on an IO thread with results on the main thread, and a new API
 * service is built for each call. Any status other than "true", compared ignoring case, is
 * reported through onError with the server message.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.productlist.ProductListResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.ProductListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListPresenterImpl implements ProductListPresenter {
    private final Context context;
    private final ProductListView mView;

    public ProductListPresenterImpl(Context context, ProductListView mView) {
        this.context=context;
        this.mView=mView;
    }

    @Override
    public void getProductList(String subCategoryId, String categoryId) {
        WebAPiClientEndPoints api=new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        api.getAllProductList(subCategoryId,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProductListResponse>() {
                    @Override
                    public void onCompleted() {
                        // Normal completion closes the view's dialog, while onError and onNext
                        // close the Singleton one, so a successful load closes both.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Singleton.getInstance().closeProgressDialog();
                        mView.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ProductListResponse productListResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        if (productListResponse.getStatus().equalsIgnoreCase("true")){
                            mView.setProductList(productListResponse.getData());
                        }
                        else {
                            // Rejections use onError, the same callback as transport failures, so
                            // the view cannot tell the two apart by callback.
                            mView.onError(productListResponse.getMessage());
                        }
                    }
                });
    }
}
