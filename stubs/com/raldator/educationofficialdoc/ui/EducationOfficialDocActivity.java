// Stand-in for the maker's document-writing module: a screen with its title and a save button that asks the host for storage permission.
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import shared.modules.doc.callback.StoragePermissionRequester;

public class EducationOfficialDocActivity extends BFYBaseActivity {
    /**
     * Static because an intent extra cannot carry the requester.
     */
    public static StoragePermissionRequester requester;

    public static void startActivity(Context context, String appId, StoragePermissionRequester storageRequester) {
        requester = storageRequester;
        Intent intent = new Intent(context, EducationOfficialDocActivity.class);
        intent.putExtra("appId", appId);
        context.startActivity(intent);
    }

    public Button saveButton;

    @Override
    public int getBaseLayout() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        final String appId = getIntent().getStringExtra("appId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("公文写作");
        root.addView(title);
        saveButton = new Button(this);
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> requester.request(this, appId, "存储权限:用于保存文档到本地",
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                () -> Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()));
        root.addView(saveButton);
        setContentView(root);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }
}
