/*
 * Shows a subcategory's products in a grid. onCreateView binds the views, wires the buttons, sets
 * up the grid, creates ProductListPresenterImpl, reads the arguments, sets the toolbar title and,
 * when connected, asks the presenter for the list. The presenter reports back through the
 * ProductListView methods: setProductList installs a new ProductListAdapter, and onFailure swaps
 * in the no-data layout. getData must run before the title and the request, since both read the
 * fields it sets. With no connection, the no-internet layout is shown and retry reloads the
 * fragment by detaching and re-attaching it.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.productlist.ProductListData;
import com.fentalin.ppjewels.presenter.ProductListPresenter;
import com.fentalin.ppjewels.presenter.ProductListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.ItemDecorationColumns;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.utils.Utility;
import com.fentalin.ppjewels.view.adapter.ProductListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.ProductListView;

import java.util.List;

public class ProductListFragment extends BaseFragment implements ProductListView, OnBackPressedListener {

    RecyclerView productListRecyclerView;

    LinearLayout filterBtn;
    LinearLayout sortBtn;
    LinearLayout viewBtn;

    LinearLayout productListDataLAyout;
    LinearLayout retryBtn;
    TextView noDataText;
    ImageView noInternetImage;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout filterSortViewLayout;


    private ViewGroup viewGroup;
    /**
     * The last list received in setProductList; the same reference is handed to the adapter.
     */
    List<ProductListData> data;
    /**
     * Set from the arguments; the request sends subCatId before catId.
     */
    String catId, subCatName, subCatId;
    ProductListPresenter productListPresenter;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        // The host activity must implement both listener interfaces, or one of these casts throws
        // ClassCastException.
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;

    }

    private void setTitleAndBAckBtn() {
        // subCatName comes from getData and is null when the fragment has no arguments.
        toolbarTitleChangeListener.setToolbarTitle(subCatName);
    }

    public ProductListFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_productlist_layout, container, false);
        init(view);
        onViewClicked();
        viewGroup = getActivity().findViewById(android.R.id.content);
        // The layout manager and spacing are in place before setProductList sets an adapter.
        setRecyclerView();
        productListPresenter = new ProductListPresenterImpl(getActivity(), this);
        // Must run before setTitleAndBAckBtn and getProductList, which read subCatName, subCatId
        // and catId.
        getData();
        setTitleAndBAckBtn();
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            productListPresenter.getProductList(subCatId, catId);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            productListDataLAyout.setVisibility(View.GONE);
            // Offline: no request is made and only the placeholder layout is visible.
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Keys are case-sensitive and differ in style: "catId" is camel case, while "subcatname" and
     * "subcatid" are lower case. With no arguments the fields stay null.
     */
    private void getData() {
        if (getArguments() != null) {
            catId = getArguments().getString("catId");
            subCatName = getArguments().getString("subcatname");
            subCatId = getArguments().getString("subcatid");
            Log.i("TAG", "getData: " + subCatName);


        }

    }

    private void setRecyclerView() {
        // The column count comes from Utility at runtime, and the spacing decoration spaces that
        // many columns.
        int columns = Utility.calculateNoOfColumns(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columns);
        productListRecyclerView.setLayoutManager(gridLayoutManager);
        productListRecyclerView.addItemDecoration(new ItemDecorationColumns(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), columns));


        // Turns off nested-scroll dispatch, so the list does not coordinate its scrolling with a
        // scrolling parent.
        productListRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Pops the top back stack entry at once; without an activity it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            Log.i("TAG", "onBackPressedProduct: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }

    }

    /**
     * Each call builds a fresh adapter over the given list and hands it the activity's fragment
     * manager. It needs the fragment to be attached, because getActivity() is dereferenced here.
     */
    @Override
    public void setProductList(List<ProductListData> data) {
        this.data = data;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ProductListAdapter productListAdapter = new ProductListAdapter(getActivity(), data, fragmentManager);
        productListRecyclerView.setAdapter(productListAdapter);
    }


    /**
     * Casts fail if a layout id refers to a different view type.
     */
    private void init(View view) {
        filterBtn = (LinearLayout) view.findViewById(R.id.filterBtn);
        sortBtn = (LinearLayout) view.findViewById(R.id.sortBtn);
        viewBtn = (LinearLayout) view.findViewById(R.id.viewBtn);
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);
        productListRecyclerView = (RecyclerView) view.findViewById(R.id.productListRecyclerView);
        productListDataLAyout = (LinearLayout) view.findViewById(R.id.productListDataLAyout);
        noIntenetConnectedLayout = (LinearLayout) view.findViewById(R.id.noIntenetConnectedLayout);
        noDataText = (TextView) view.findViewById(R.id.noDataText);
        noInternetImage = (ImageView) view.findViewById(R.id.noInternetImage);
    }

    public void onViewClicked() {
        sortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reload this fragment by detaching and re-attaching it
                if (getActivity() != null) {
                    // Detach and then attach in one transaction rebuild the view, so onCreateView
                    // runs again, checks the connection again and requests the list anew.
                    getActivity().getSupportFragmentManager().beginTransaction().detach(ProductListFragment.this).attach(ProductListFragment.this).commit();
                }
            }
        });

    }



    /**
     * The message is not shown. The list layout is replaced by the no-data text, and the retry
     * button and no-internet image are hidden.
     */
    @Override
    public void onFailure(String message) {
        productListDataLAyout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);

    }
}
