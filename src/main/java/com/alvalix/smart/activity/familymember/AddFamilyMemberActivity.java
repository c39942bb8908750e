/*
 * Shows the phone's contacts as an alphabetically indexed, searchable list from which the user
 * sends family-member invitations. On creation it loads valid contacts into the contacts list and
 * sends all their phone numbers to the server in one request. It then binds that same list to a
 * ContactAdapter, which also gets this activity as the click listener for each row's invite view.
 * Server replies come back through eventReturned, which dispatches on the event's method name: the
 * relation lookup marks contacts whose relation passed audit, and an invite reply shows a success
 * or error toast. The side bar jumps to a letter, and the search box filters the list on every
 * keystroke.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.contact.CharacterParser;
import com.alvalix.smart.contact.Contact;
import com.alvalix.smart.contact.ContactAdapter;
import com.alvalix.smart.contact.ContactDataSourceUtil;
import com.alvalix.smart.contact.SideBar;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.event.AppRecordUserRelationEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ServerPhoneNoRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加家庭成员页面
 */
public class AddFamilyMemberActivity extends BaseActivity implements View.OnClickListener, NavigationBar.OnRightClickListener, SideBar.OnTouchingLetterChangedListener, TextWatcher, EventDataListener{
    private NavigationBar navigationBar;
    private ListView contact_lv;
    private ContactAdapter adapter;
    /**
     * Source list for every search: onTextChanged always filters from this list rather than from
     * what the adapter currently shows.
     */
    private List<Contact> contacts = new ArrayList<Contact>();
    /**
     * Phone numbers of all contacts, in contact order, sent to the server together by
     * appRecordUserRelation.
     */
    private List<String> phoneNos = new ArrayList<String>();
    private SideBar sideBar;
    private TextView selectSortKey_tv;
    private EditTextWithCompound search_et;
    private CharacterParser characterParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        characterParser = CharacterParser.getInstance();
        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        contact_lv = findViewById(R.id.contact_lv);
        View emptyView = findViewById(R.id.emptyView);
        contact_lv.setEmptyView(emptyView);
        // Contacts must be loaded here, before appRecordUserRelation collects their numbers and
        // before the adapter is built on the same list.
        ContactDataSourceUtil.fillValidContacts(context, contacts);
        appRecordUserRelation();
        adapter = new ContactAdapter(context, contacts, this);
        contact_lv.setAdapter(adapter);

        sideBar = findViewById(R.id.sidrbar);
        selectSortKey_tv = findViewById(R.id.selectSortKey_tv);
        sideBar.setTextView(selectSortKey_tv);
        search_et = findViewById(R.id.search_et);
        // With no contacts only the empty view is left, and search and side bar are hidden since
        // there is nothing to filter or index.
        if(contacts.size() == 0)
        {
            search_et.setVisibility(View.GONE);
            sideBar.setVisibility(View.GONE);
        }
    }

    private void appRecordUserRelation() {
        // The dialog is closed in eventReturned, which calls dismissDialog for every reply.
        showDialogDelayed(null, getString(R.string.obtaining_record_family_member_list));
        for(Contact contact : contacts)
        {
            phoneNos.add(contact.getPhone());
        }
        // The reply arrives in eventReturned under the method name "appRecordUserRelation".
        AlvalixApi.appRecordUserRelation(phoneNos, this);
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(this);
        search_et.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.invite_tv :
            trackCustomKVEvent("\u6dfb\u52a0\u5bb6\u5ead\u6210\u5458_\u53d1\u9001\u547d\u4ee4");
            // The invite view's tag carries its row's Contact, so the clicked view tells which
            // phone number to invite.
            Contact contact = (Contact) v.getTag();
            showDialogDelayed(null, getString(R.string.inviting_family_member));
            AlvalixApi.appAddUserRelation(0, contact.getPhone(), 0, this);
            break;
        }
    }

    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(context, HandleAddFamilyMemberActivity.class));
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched letter is used; -1 means no section matches, so
        // the list position is left unchanged.
        int position = adapter.getPositionForSection(s.charAt(0));
        if(position != -1){
            contact_lv.setSelection(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters the full contact list on every keystroke and replaces the adapter's rows with
        // the result.
        List<Contact> filterDataList = ContactDataSourceUtil.filterData(characterParser, contacts, s.toString());
        adapter.updateListView(filterDataList);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Dismissed before dispatching, so it covers both the relation lookup and the invite
        // request.
        dismissDialog();
        if("appRecordUserRelation".equals(event.getMethod()))
        {
            AppRecordUserRelationEvent appRecordUserRelationEvent = (AppRecordUserRelationEvent) event;
            if(appRecordUserRelationEvent.getResult() == 0)
            {
                List<String> handledPhoneNos = new ArrayList<String>();
                // A successful reply with a null relation list leaves the contacts unmarked.
                if(appRecordUserRelationEvent.getPhoneNoRelations() != null)
                {
                    for(ServerPhoneNoRelation phoneNoRelation : appRecordUserRelationEvent.getPhoneNoRelations())
                    {
                        // Only relations whose audit passed are collected; numbers in any other
                        // audit state are not passed to matchContacts.
                        if(phoneNoRelation.getAuditHandle() == AuditHandle.PASS.value())
                        {
                            handledPhoneNos.add(phoneNoRelation.getPhoneNo());
                        }
                    }
                    ContactDataSourceUtil.matchContacts(contacts, handledPhoneNos);
                    adapter.notifyDataSetChanged();
                }
            }
            else
            {
                ToastUtil.showToast(ErrorMessage.appRecordUserRelation(event.getResult(), event.getErrorMessage()));
            }
        }
        else if("appAddUserRelation".equals(event.getMethod()))
        {
            // Records the invite's result code with the tracking event before showing success or
            // the mapped error message.
            trackCustomKVEvent("\u6dfb\u52a0\u5bb6\u5ead\u6210\u5458_\u7ed3\u679c", event.getResult());
            if(event.getResult() == 0)
            {
                Toast.makeText(context, R.string.invite_family_member_success, Toast.LENGTH_SHORT).show();
            }
            else
            {
                ToastUtil.showToast(ErrorMessage.addFamilyMember(event.getResult(), event.getErrorMessage()));
            }
        }
    }
}
