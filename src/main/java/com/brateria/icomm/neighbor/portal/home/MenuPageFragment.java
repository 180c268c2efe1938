/*
 * Shows one page of the portal menu as a grid and relays taps and unSignCount updates. newInstance
 * puts the page number into the arguments bundle. onCreate reads it back and subscribes to the
 * application's valueObservable, and onActivityCreated builds a PortalMenuAdapter for that page. A
 * tap becomes an absolute menu index sent to the parent NeighborPortalFragment's portalState. A
 * QueryUnSignCountVo published on valueObservable refreshes the adapter's express delivery count.
 */
package com.brateria.icomm.neighbor.portal.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.application.ICommApplication;
import com.brateria.icomm.neighbor.portal.data.vo.QueryUnSignCountVo;
import com.brateria.icomm.neighbor.portal.menu.PortalMenuAdapter;

import java.util.Observable;
import java.util.Observer;

public class MenuPageFragment extends Fragment implements AdapterView.OnItemClickListener, Observer {

    private int pageIndex;
    private PortalMenuAdapter adapter;
    private ICommApplication application;

    /**
     * The page number travels in the arguments bundle rather than a field, so the framework can
     * restore it when it recreates the fragment.
     */
    public static MenuPageFragment newInstance(int pageNum) {
        Logger.debug("create fragment " + pageNum);
        MenuPageFragment fragment = new MenuPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNum", pageNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageIndex = getArguments().getInt("pageNum");
        application = (ICommApplication) ICommApplication.getInstance();
        // Registered here and removed in onDestroy, so update can run before onActivityCreated has
        // created the adapter.
        application.valueObservable.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutResources.neighbor_view_pager_menu, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        GridView gridView = (GridView) getView().findViewById(ViewIds.neighbor_portal_grid_view);
        adapter = new PortalMenuAdapter(
                getActivity(),
                pageIndex);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Converts the page-local position to an absolute menu index, e.g. page 1, position 2 gives 1
     * * 8 + 2 = 10; taps are ignored unless the parent fragment is a NeighborPortalFragment.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 每页 8 个菜单项
        if (getParentFragment() instanceof NeighborPortalFragment) {
            ((NeighborPortalFragment) getParentFragment()).portalState.notifyCount(pageIndex * 8 + position);
        }
    }

    @Override
    public void update(Observable observable, Object data) {

        // The adapter check skips updates that arrive before onActivityCreated, and other data
        // types published on the shared observable are ignored.
        if (data != null && data instanceof QueryUnSignCountVo && adapter != null) {
            QueryUnSignCountVo response = (QueryUnSignCountVo) data;
            adapter.setExpressDeliveryCount(response.getUnSignCount());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        application.valueObservable.deleteObserver(this);
        super.onDestroy();
    }
}
