// Stand-in for the NetEase IM UIKit: picks contacts from the logged-in account's friends; the chosen accounts go back in RESULT_DATA.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends Activity {
    public static final String EXTRA_OPTION = "EXTRA_OPTION";
    public static final String RESULT_DATA = "RESULT_DATA";

    public enum ContactSelectType {
        BUDDY, TEAM_MEMBER, TEAM
    }

    public static class Option implements Serializable {
        public String title;
        public ContactSelectType type = ContactSelectType.BUDDY;
        public boolean multi = true;
        public int maxSelectNum = Integer.MAX_VALUE;
    }

    public static Intent createIntent(Context context, Option option) {
        return new Intent(context, ContactSelectActivity.class).putExtra(EXTRA_OPTION, option);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Option option = (Option) getIntent().getSerializableExtra(EXTRA_OPTION);
        if (option != null && option.title != null) {
            setTitle(option.title);
        }
        // The list always holds the friend accounts, whatever option.type says; the UIKit selector
        // lists team members or teams for those types.
        final List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, friends));
        // A tap returns that one account at once, ignoring multi and maxSelectNum, whereas the
        // UIKit selector lets several contacts be ticked and then confirmed.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> selected = new ArrayList<>();
            selected.add(friends.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
            finish();
        });
        setContentView(list);
    }
}
