/*
 * Caches the four views of one row so that a reused row skips findViewById; owner refers to the
 * adapter that created it.
 */
package com.brateria.icomm.financial.portal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final RecommendAdapter owner;

    ImageView backgroundImg;
    TextView nameText;
    TextView rateText;
    TextView rateTypeText;

    ViewHolder(RecommendAdapter recommendAdapter) {

        /* Reference to the owning adapter */
        owner = recommendAdapter;
    }
}
