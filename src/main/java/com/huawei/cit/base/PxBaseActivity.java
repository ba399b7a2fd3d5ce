package com.huawei.cit.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities built on the cit widgets.
 */
public abstract class PxBaseActivity extends AppCompatActivity {
}
