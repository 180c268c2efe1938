/*
 * Shows one page of the feature guide. newInstance stores the page index in the arguments, and
 * onCreate reads it back. onActivityCreated binds the views and picks the image: indexes 0 to 4
 * show gndh_1 to gndh_5. The close button appears on index 4 only and finishes the hosting
 * activity.
 */
package com.brateria.icomm.function.navigation.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.DrawableResources;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.fragment.BaseFragment;

public class NavigationPageFragment extends BaseFragment implements View.OnClickListener {
    private ImageView pageImage;
    private Button closeButton;

    /**
     * Page index taken from the fragment arguments; it selects the image and close-button
     * visibility.
     */
    private int pageNum;

    public static NavigationPageFragment newInstance(int page) {
        Logger.debug("create fragment " + page);
        NavigationPageFragment fragment = new NavigationPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNum", page);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This log runs before the argument is read, so it prints the field's default 0.
        Logger.debug("fragment " + pageNum + " on create");
        // Arguments are set by newInstance and are kept by the framework when it recreates the
        // fragment, so getArguments is non-null here.
        pageNum = getArguments().getInt("pageNum");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("fragment " + pageNum + " on create view");
        return inflater.inflate(LayoutResources.function_naviagtion_fragment_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageImage = (ImageView)getView().findViewById(ViewIds.gndh_page_img);
        closeButton = (Button)getView().findViewById(ViewIds.gndh_page_close_button);
        closeButton.setOnClickListener(this);
        updatePortalLayout();
    }

    @Override
    public void onClick(View view) {
        // Closing ends the whole guide activity, not just this page.
        if (view.getId() == ViewIds.gndh_page_close_button) {
            getActivity().finish();
        }
    }

    private void updatePortalLayout() {
        switch (pageNum)
        {
            case 0:
                pageImage.setImageResource(DrawableResources.gndh_1);
                closeButton.setVisibility(View.GONE);
                break;
            case 1:
                pageImage.setImageResource(DrawableResources.gndh_2);
                closeButton.setVisibility(View.GONE);
                break;
            case 2:
                pageImage.setImageResource(DrawableResources.gndh_3);
                closeButton.setVisibility(View.GONE);
                break;
            case 3:
                pageImage.setImageResource(DrawableResources.gndh_4);
                closeButton.setVisibility(View.GONE);
                break;
            case 4:
                pageImage.setImageResource(DrawableResources.gndh_5);
                closeButton.setVisibility(View.VISIBLE);
                break;
            // Any index outside 0 to 4 leaves the image and button as the layout inflated them.
            default:
                break;
        }
    }
}
