package com.dravedex.simplechat.ui.promotion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 推广中心 (opened from the Mine tab); its screen belongs to the promotion area.
 */
public class PromotionCenterActivity extends AppCompatActivity {
}
