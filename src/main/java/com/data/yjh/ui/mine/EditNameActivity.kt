/*
 * Edits the nickname without calling the server. The field is filled with the name passed to
 * start. Saving posts the entered text under EDIT_NAME and closes the screen.
 */
package com.data.yjh.ui.mine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import com.data.yjh.R
import com.ui.newbase.NewBaseActivity
import com.zaltatia.libs.ui.ToastUtils
import org.simple.eventbus.EventBus

/**
 * description：修改昵称. The new name goes back to EditProfileActivity through the EDIT_NAME event;
 * EditProfile's own save sends it to the server.
 */
class EditNameActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, name: String) {
            context.startActivity(Intent(context, EditNameActivity::class.java).putExtra("name", name))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_name

    override fun initView() {
        titleBar!!.setRightText("保存").setOnRightTextClickListener {
            val name = findViewById<EditText>(R.id.et_name).text.toString()
            // Only an empty field is refused; a name made only of spaces is posted.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("请输入昵称")
                return@setOnRightTextClickListener
            }
            // Only EventBus subscribers registered for EDIT_NAME receive the new name; nothing
            // else stores it.
            EventBus.getDefault().post(name, "EDIT_NAME")
            finish()
        }
    }

    override fun initDatas() {
        // A missing extra gives null, which leaves the field empty.
        findViewById<EditText>(R.id.et_name).setText(intent.getStringExtra("name"))
    }

    override fun loadData() {
    }
}
