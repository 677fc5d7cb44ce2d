package com.dravedex.simplechat.ui.user;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 设置 (opened from the Mine tab); its screen belongs to the user area.
 */
public class SetActivity extends AppCompatActivity {
}
