package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import api.response.UserResponse;

import java.util.ArrayList;

/**
 * The account switcher's list: one row per VPN account, its username checked when the account is.
 * The click listener swaps in the list it changed and redraws.
 */
public final class VpnAccountAdapter extends BaseAdapter {
    public final Activity activity;
    public ArrayList<UserResponse.VpnAccount> accounts;

    public VpnAccountAdapter(Activity activity, ArrayList<UserResponse.VpnAccount> accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public UserResponse.VpnAccount getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        UserResponse.VpnAccount account = getItem(position);
        row.setText(account.getUsername());
        row.setChecked(account.getChecked());
        return row;
    }
}
