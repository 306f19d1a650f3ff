package com.norbeto.tourism.view.banner;

import android.view.View;

/**
 * Implement this interface if you want to create custom animations for your ViewPager items
 */
public interface BaseAnimationInterface {
   /**
    * Each callback receives the page view being moved: the current page or the next one.
    */
   void onPrepareCurrentItemLeaveScreen(View current);
   void onPrepareNextItemShowInScreen(View next);
   void onCurrentItemDisappear(View current);
   void onNextItemAppear(View next);
}
