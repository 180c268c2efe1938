/*
 * Holds eight hard-coded animation resource ids as compile-time int constants; callers copy these
 * values in when they compile, so changing one means recompiling every caller.
 */
package com.brateria.icomm;

/**
 * 动画资源 id.			<br/>
 * 
 * 资源文件所有有关动画的资源  id 都在此维护。
 */
public final class AnimResourceIds {

    public static final int sat_item_anim_click = 2131034112;
    
    /**
     * The ids that follow continue one by one from 2131034113 to 2131034119, directly after
     * sat_item_anim_click.
     */
    public static final int sat_item_anticipate_interpolator = 2131034113;
    public static final int sat_item_click_interpolator = 2131034114;
    public static final int sat_item_in_rotate_interpolator = 2131034115;
    public static final int sat_item_out_rotate_interpolator = 2131034116;
    public static final int sat_item_overshoot_interpolator = 2131034117;
    public static final int sat_main_rotate_left = 2131034118;
    public static final int sat_main_rotate_right = 2131034119;
    
}
