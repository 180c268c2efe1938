/*
 * Routes a queryRecommendList reply back to FinancialPortalFragment: when the base handler leaves
 * a REQUEST_CODE_11 message unhandled, response.extra is passed as JSON text to
 * applyRecommendJson.
 */
package com.brateria.icomm.financial.portal.home;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.brateria.icomm.common.net.RequestHandler;
import com.brateria.icomm.common.net.RequestSender;

class RecommendHandler extends RequestHandler {
    public RecommendHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (!handled) {
            FinancialPortalFragment fragment = (FinancialPortalFragment)fragmentRef.get();
            if (msg.what == RequestSender.REQUEST_CODE_11) {
                fragment.applyRecommendJson(response.extra.toString());
            }
        }
    }
}
