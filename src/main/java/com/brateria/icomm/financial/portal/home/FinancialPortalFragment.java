/*
 * Shows recommended financial products, first from a local cache and then from the server.
 * bindNavigationBar wires the two entry tiles and the list, then calls readCache. The cache task
 * reports back through onResult with REQUEST_CODE_12; whether or not that read succeeded, onResult
 * then calls loadRecommends. loadRecommends sends REQUEST_CODE_11, whose reply RecommendHandler
 * hands to applyRecommendJson. The shared fields recommends and cachedJson link these steps:
 * recommends decides whether a loading dialog is shown, and cachedJson lets an unchanged server
 * reply skip re-parsing and re-saving.
 */
package com.brateria.icomm.financial.portal.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brateria.android.toolkit.log.Logger;
import com.brateria.android.toolkit.natives.common.SWCommonNative;
import com.brateria.icomm.LayoutResources;
import com.brateria.icomm.ViewIds;
import com.brateria.icomm.common.cache.CacheReadTask;
import com.brateria.icomm.common.cache.CacheWriteTask;
import com.brateria.icomm.common.data.JsonVoParser;
import com.brateria.icomm.common.data.param.SysEntityParam;
import com.brateria.icomm.common.data.param.SysReqParam;
import com.brateria.icomm.common.fragment.BaseFragment;
import com.brateria.icomm.common.listener.OnResultListener;
import com.brateria.icomm.common.net.RequestSender;
import com.brateria.icomm.common.net.ServerUrls;
import com.brateria.icomm.financial.portal.adapter.RecommendAdapter;
import com.brateria.icomm.financial.portal.data.vo.QueryRecommendListVo;
import com.brateria.icomm.financial.portal.data.vo.RecommendVo;

import java.util.ArrayList;
import java.util.List;

public class FinancialPortalFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnResultListener {
    private ListView productList;

    private RecommendAdapter productAdapter;

    /**
     * Stays null until cache or server JSON has been parsed; loadRecommends uses that null to tell
     * a first load from a refresh.
     */
    private List<RecommendVo> recommends;

    /**
     * Raw JSON last read from the cache; it stays null when the cache read did not succeed, so any
     * server reply then counts as new.
     */
    private String cachedJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.financial_fragment_portal, container, false);
    }

    @Override
    protected void bindNavigationBar() {
        super.bindNavigationBar();

        // bind events
        getView().findViewById(ViewIds.financial_portal_financial_market_layout).setOnClickListener(this);
        getView().findViewById(ViewIds.financial_portal_palm_loan_layout).setOnClickListener(this);

        productList = (ListView)getView().findViewById(ViewIds.financial_portal_prodcut_list_view);
        productAdapter = new RecommendAdapter(getActivity());
        productList.setAdapter(productAdapter);
        productList.setOnItemClickListener(this);
        // The adapter and list must exist before this call, because a cache hit leads to
        // showRecommends, which uses productList and productAdapter.
        readCache();
    }

    @Override
    public void onResult(int requestCode, int result, Object data) {
        // Only the cache-read code is handled here; result 1 means the cache held data, which
        // arrives in data as the JSON text.
        if (requestCode == RequestSender.REQUEST_CODE_12) {
            if (result == 1) {
                Logger.info("读取缓存成功");
                cachedJson = data.toString();
                final QueryRecommendListVo response = JsonVoParser.getJsonObject(cachedJson, QueryRecommendListVo.class);
                // The previous list is emptied and a new one is built, so the adapter is given a
                // freshly filled list on each reload.
                if (recommends != null) {
                    recommends.clear();
                    recommends = null;
                }
                recommends = new ArrayList<RecommendVo>();
                // ArrayList.addAll throws NullPointerException on null, so the parsed JSON must
                // contain a records array.
                recommends.addAll(response.getRecords());
                showRecommends();
            }
            // 读取缓存后再向服务器查询
            loadRecommends();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile opens a fixed page under the secondary base URL, passing this fragment's tag
        // and a page key.
        if (v.getId() == ViewIds.financial_portal_financial_market_layout) {
            openWebPage(
                    ServerUrls.getSecondaryBaseUrl() + "/market.html",
                    getTag(),
                    "financialMarkets");
        } else if (v.getId() == ViewIds.financial_portal_palm_loan_layout) {
            openWebPage(
                    ServerUrls.getSecondaryBaseUrl() + "/loan.html",
                    getTag(),
                    "loans");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check ignores taps that arrive before any list has loaded or that fall
        // outside the current list.
        if (recommends != null && position >= 0 && position < recommends.size()) {
            RecommendVo vo = recommends.get(position);
            // A dataType of "0" opens the market detail page; any other value, including null,
            // opens the loan detail page. Both append the productId after "#info/".
            if ("0".equals(vo.getDataType())) {
                openWebPage(ServerUrls.getSecondaryBaseUrl() + "/market_info.html#info/" + vo.getProductId(), getTag(), "financialMarketDetail");
            } else {
                openWebPage(ServerUrls.getSecondaryBaseUrl() + "/loan_info.html#info/" + vo.getProductId(), getTag(), "financialMarketDetail");
            }
        }
    }

    /**
     * Results come back asynchronously, so nothing is drawn once the fragment has no activity or
     * view. An empty or null list shows the placeholder layout and hides the list.
     */
    private void showRecommends() {
        if (getActivity() != null
                && getView() != null) {
            if (recommends == null || recommends.size() == 0) {
                getView().findViewById(ViewIds.financial_portal_prodcut_none_item_layout).setVisibility(View.VISIBLE);
                productList.setVisibility(View.GONE);
            } else {
                getView().findViewById(ViewIds.financial_portal_prodcut_none_item_layout).setVisibility(View.GONE);
                productList.setVisibility(View.VISIBLE);
                productAdapter.setRecommendations(recommends);
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadRecommends() {
        // If nothing has been shown yet, the request shows a dialog; if a cached list is already
        // on screen, it refreshes silently.
        if (recommends == null) {
            (new RequestSender()).sendRequest(
                    getActivity(),
                    RequestSender.REQUEST_CODE_11,
                    "/financial/queryRecommendList",
                    new RecommendHandler(this),
                    new SysEntityParam<SysReqParam>(new SysReqParam()));

        } else {

            (new RequestSender()).sendRequestWithoutDialog(
                    getActivity(),
                    RequestSender.REQUEST_CODE_11,
                    "/financial/queryRecommendList",
                    new RecommendHandler(this),
                    new SysEntityParam<SysReqParam>(new SysReqParam()));
        }
    }

    /**
     * Called by RecommendHandler with the server reply, which must be non-null because equals is
     * called on it. A reply equal to the cached text is ignored; otherwise it is cached, parsed
     * and shown.
     */
    final void applyRecommendJson(String jsonResult) {
        if (jsonResult.equals(this.cachedJson)) {
            Logger.info("查询信息与缓存信息相同，无需更新");
        } else {

            // The raw reply is written to the cache before parsing, so the next readCache returns
            // this text.
            saveCache(jsonResult);

            final QueryRecommendListVo response = JsonVoParser.getJsonObject(jsonResult, QueryRecommendListVo.class);
            if (recommends != null) {
                recommends.clear();
                recommends = null;
            }
            recommends = new ArrayList<RecommendVo>();
            recommends.addAll(response.getRecords());
            showRecommends();
        }
    }

    /**
     * Writes on the thread-pool executor, so the write does not block the UI thread; the key must
     * match the one readCache uses.
     */
    private void saveCache(String jsonResult) {
        CacheWriteTask cacheWriteTask = new CacheWriteTask(getActivity(), null);
        cacheWriteTask.setParams(SWCommonNative.d4("recommandListInfoKey_v2"), jsonResult);
        cacheWriteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads with the same key as saveCache, and the cache task reports back to onResult under
     * REQUEST_CODE_12.
     */
    public void readCache() {
        Logger.info("开始读取理财数据缓存");
        CacheReadTask cacheReadTask = new CacheReadTask(this, getActivity());
        cacheReadTask.setParams(SWCommonNative.d4("recommandListInfoKey_v2"), RequestSender.REQUEST_CODE_12);
        cacheReadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
