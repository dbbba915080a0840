/*
 * Shows a form filled with three stored profile attributes and, on save, writes all three back
 * through StorageHelper and closes. Nothing is passed back to the caller, so the caller must read
 * storage again to show the edits.
 */
package com.mitaren.delhidating;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.mitaren.delhidating.util.Constants;
import com.mitaren.delhidating.util.StorageHelper;

/**
 * Edits the marital status, occupation and looking for that My profile shows. Save stores them
 * and returns to My profile.
 */
public class EditProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // Installs the layout's toolbar as this activity's action bar.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        // Declared final so the click listener below can read them.
        final EditText status = (EditText) findViewById(R.id.edit_status);
        final EditText occupation = (EditText) findViewById(R.id.edit_occu);
        final EditText lookingFor = (EditText) findViewById(R.id.edit_look);
        // Fills the form from storage, so reopening it shows what was last saved.
        status.setText(StorageHelper.getMyProfileAttribute(Constants.MARITAL_STATUS, this));
        occupation.setText(StorageHelper.getMyProfileAttribute(Constants.OCCUPATION, this));
        lookingFor.setText(StorageHelper.getMyProfileAttribute(Constants.LOOKING_FOR, this));

        findViewById(R.id.save_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields are saved on every tap, even unchanged ones, as typed, with no
                // trimming or checks; an empty field stores an empty string.
                StorageHelper.setMyProfileAttribute(Constants.MARITAL_STATUS, status.getText().toString(), EditProfileActivity.this);
                StorageHelper.setMyProfileAttribute(Constants.OCCUPATION, occupation.getText().toString(), EditProfileActivity.this);
                StorageHelper.setMyProfileAttribute(Constants.LOOKING_FOR, lookingFor.getText().toString(), EditProfileActivity.this);
                // Closing returns to the screen that started the form, which gets no result or
                // extras.
                finish();
            }
        });
    }
}
