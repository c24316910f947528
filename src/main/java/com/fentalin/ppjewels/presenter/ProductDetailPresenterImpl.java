/*
 * Runs the product-detail request on an IO thread and reports on the main thread. Data goes to
 * setProductDetail when the status text is "true", ignoring case. Otherwise the server message
 * goes to onFailure, and transport errors go to onError.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.productdetail.ProductDetailResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.ProductDetailView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches one product by subcategory, category and product id, and hands its data to the view.
 */
public class ProductDetailPresenterImpl implements ProductDetailPresenter{

    private final Context context;
    private final ProductDetailView mView;

    public ProductDetailPresenterImpl(Context context, ProductDetailView mView) {
        this.context=context;
        this.mView=mView;
    }

    @Override
    public void getProductDetail(String subCategoryId, String categoryId, String productId) {
        // A new API service is built for each call from the retrofit() client.
        WebAPiClientEndPoints api=new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        api.getProductDetail(subCategoryId,categoryId,productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProductDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        // The view's own dialog closes only on normal completion; an error skips
                        // this and relies on the Singleton close in onError.
                        mView.closeProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "ProductDetailError: "+e.getLocalizedMessage());
                        mView.onError(e.getLocalizedMessage());
                        Singleton.getInstance().closeProgressDialog();

                    }

                    @Override
                    public void onNext(ProductDetailResponse productDetailResponse) {
                        Singleton.getInstance().closeProgressDialog();
                        // The message is logged before the status check, so it appears for both
                        // accepted and rejected responses.
                        Log.i("TAG", "ProductDetail: "+productDetailResponse.getMessage());
                        // For example, a status of "TRUE" shows the product, while "false" passes
                        // getMessage() to onFailure.
                        if (productDetailResponse.getStatus().equalsIgnoreCase("true")){
                            mView.setProductDetail(productDetailResponse.getData());
                        }
                        else {
                            mView.onFailure(productDetailResponse.getMessage());
                        }
                    }
                });
    }
}
