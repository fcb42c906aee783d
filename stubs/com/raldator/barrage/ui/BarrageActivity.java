// Stand-in for the maker's scrolling-text module: a screen that shows only its title.
package com.raldator.barrage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class BarrageActivity extends BFYBaseActivity {

    public static void startActivity(Context context, String appId) {
        Intent intent = new Intent(context, BarrageActivity.class);
        intent.putExtra("appId", appId);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        TextView title = findViewById(android.R.id.text1);
        title.setText("弹幕");
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }
}
