/*
 * Shows a bottom-sheet form where the user types a comment, attaches up to four images and picks a
 * one-to-five satisfaction grade with matching tags, then passes the result to a listener. Picked
 * images arrive through onActivityResult and addBitmap, which keep a decoded bitmap list for
 * preview and a parallel Base64 list for upload in the same order. Tapping an emoji sets the
 * grade, refills the tag list and shows it; the commit button reads the text, grade, selected tags
 * and Base64 list into a CommentData. After sending, the sheet and a loading dialog stay open
 * until the host calls whenCommented, and onDismiss clears all form state.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CommentData
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.CommentImageAdapter
import com.huawei.partner360phone.mvvmApp.adapter.SatisfactionDescribeAdapter
import com.huawei.partner360phone.mvvmApp.adapter.SatisfactionEmojiAdapter
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.view.ImageChooseDialog

/**
 * The context comes only from this constructor, so an instance the system re-creates without it
 * has a null mContext, and getStringRes then returns empty strings.
 */
class CommentDialogFragment(context: Context? = null) : BottomSheetDialogFragment() {

    companion object {
        /**
         * Caps both the preview list and the number of Base64 entries sent;
         * MAX_RATING_CONTENT_LENGTH is the largest comment length in characters that commit
         * accepts.
         */
        const val MAX_IMAGE_SIZE = 4
        const val MAX_RATING_CONTENT_LENGTH = 1024
    }

    private val commentImageAdapter by lazy { CommentImageAdapter() }
    private val satisfactionEmojiAdapter by lazy { SatisfactionEmojiAdapter(activity) }
    internal val satisfactionDescribeAdapter by lazy { SatisfactionDescribeAdapter() }

    private lateinit var cancelComment: TextView
    private lateinit var commitComment: TextView
    internal lateinit var commentEdit: EditText
    private lateinit var commentImage: RecyclerView
    private lateinit var commentImageChoose: LinearLayout
    private lateinit var commentImageLimit: TextView
    private lateinit var commentSatisfaction: LinearLayout
    private lateinit var commentSatisfactionEmoji: RecyclerView
    internal lateinit var commentSatisfactionMessage: RecyclerView
    private lateinit var commentSatisfactionText: TextView
    /**
     * One flag per emoji, filled from the left up to the chosen one, so grade 3 gives true, true,
     * true, false, false.
     */
    private var satisfactionList = ArrayList<Boolean>(listOf(false, false, false, false, false))
    private var satisfactionMessageList = mutableListOf<String>()
    /**
     * Zero means no emoji has been picked yet, and commit refuses to send in that state.
     */
    private var satisfactionEmojiGrade = 0

    /**
     * Index i here always pairs with index i of imageBase64, because addBitmap appends to both or
     * to neither and the remove listener deletes the same position from both.
     */
    internal var bitmapList: MutableList<Bitmap> = ArrayList()
    internal var commentCommitClickable = false
    internal var satisfactionMessageClickable = false
    /**
     * Each entry is the content type, a semicolon, then the Base64 data, and the whole list
     * becomes CommentData.imageComment.
     */
    var imageBase64: ArrayList<String> = arrayListOf()

    internal var mContext: Context? = null
    /**
     * Set by a successful commit so that whenCommented closes the sheet only after something was
     * actually sent.
     */
    internal var isFirstComment = false
    internal lateinit var commentDialog: Dialog

    internal var mUploadDialog: LoadingDialog? = null
    internal var mOnAddCommentListener: OnAddCommentListener? = null
    internal var imageChooseDialog: ImageChooseDialog? = null

    init {
        mContext = context
    }

    /**
     * A URI that yields no source bean or no bitmap is skipped silently, so the caller's count
     * check can allow a slot that ends up unused.
     */
    private fun addBitmap(uri: Uri) {
        val imageSourceBean = FileUtil.getBitmapFormUri(mContext, uri)
        val bmp = imageSourceBean?.bitmap
        if (imageSourceBean != null && bmp != null) {
            bitmapList.add(bmp)
            // GIF data is encoded from the URI itself rather than from the decoded bitmap; every
            // other type is compressed to JPEG at quality 40 before encoding.
            if (imageSourceBean.contentType.contains("/gif")) {
                imageBase64.add(imageSourceBean.contentType + ";" + FileUtil.encodeBase64Uri(mContext, uri))
            } else {
                imageBase64.add(imageSourceBean.contentType + ";" + ImageUtil
                    .bmpToBase64(imageSourceBean.bitmap, Bitmap.CompressFormat.JPEG, 40))
            }
        }
    }

    /**
     * Returns an empty string instead of throwing when no context is held.
     */
    private fun getStringRes(id: Int): String {
        return mContext?.resources?.getString(id) ?: ""
    }

    fun dialogDismiss() {
        dialog?.dismiss()
    }

    /**
     * Request code 1 delivers one or several picked URIs in the result intent; request code 2
     * reads the URI kept by imageChooseDialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With multiple selection the URIs come in clipData; a single pick comes in data.data
        // instead.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            val shareData = data.clipData
            if (shareData != null) {
                // Adds every item only when the total still fits. With three images held and two
                // picked, 3 + 2 = 5 is over 4, so the else branch takes 4 - 3 = 1 item and shows
                // the limit toast.
                if (bitmapList.size + shareData.itemCount <= MAX_IMAGE_SIZE) {
                    for (i in 0 until shareData.itemCount) {
                        val uri = shareData.getItemAt(i).uri
                        addBitmap(uri)
                    }
                } else {
                    // Items past the free slot count are ignored, and only the first ones in clip
                    // order are kept.
                    val count = MAX_IMAGE_SIZE - bitmapList.size
                    for (i in 0 until count) {
                        val uri = shareData.getItemAt(i).uri
                        addBitmap(uri)
                    }
                    CommonUtils.showToast(mContext, R.string.image_choose_hint)
                }
            } else {
                // Single-pick path; a null URI adds nothing but still refreshes the preview and
                // counter below.
                val uri = data.data
                if (bitmapList.size < MAX_IMAGE_SIZE) {
                    if (uri != null) {
                        addBitmap(uri)
                    }
                } else {
                    CommonUtils.showToast(mContext, R.string.image_choose_hint)
                }
            }
            commentImageAdapter.changeData(bitmapList)
            commentImageLimit.text = String.format(getStringRes(R.string.comment_image), bitmapList.size)
        }

        // The counter string is filled with the current image count after each add.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (bitmapList.size < MAX_IMAGE_SIZE) {
                imageChooseDialog?.imageUri?.let { addBitmap(it) }
                commentImageAdapter.changeData(bitmapList)
                commentImageLimit.text = String.format(getStringRes(R.string.comment_image), bitmapList.size)
            } else {
                CommonUtils.showToast(mContext, getStringRes(R.string.image_choose_hint))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        // Re-created by the system, the sheet has no context or listener to send with, so it closes.
        if (mOnAddCommentListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        commentDialog = super.onCreateDialog(savedInstanceState)
        commentDialog.setCanceledOnTouchOutside(true)
        // Resizes the window for the soft keyboard and asks for it to be shown, since the text
        // field takes focus as soon as the view is created.
        commentDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return commentDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.layout_comment_dialog, container, false)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Clears text, images, Base64 data, grade and tag state so a later showing of this same
     * instance starts empty.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        commentEdit.setText("")
        // A fresh list is assigned here instead of clearing the old one in place.
        satisfactionList = arrayListOf(false, false, false, false, false)
        bitmapList.clear()
        satisfactionMessageList.clear()
        imageBase64.clear()
        satisfactionEmojiGrade = 0
        satisfactionMessageClickable = false
    }

    /**
     * Also called directly after tag rows appear or hide, so the sheet height is measured again.
     */
    override fun onStart() {
        super.onStart()
        val dialogView = view
        // Posted so the layout has been measured before measuredHeight is read.
        dialogView?.post {
            val parent = dialogView.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.isHideable = false
            // Peek height equal to the content height opens the sheet fully, and isHideable false
            // stops dragging it down to a hidden state.
            bottomSheetBehavior.peekHeight = dialogView.measuredHeight
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context no chooser is built, and the image button then does nothing visible
        // when tapped.
        imageChooseDialog = mContext?.let { ImageChooseDialog(it) }
        imageChooseDialog?.setIsAllowMultiple(true)

        cancelComment = view.findViewById(R.id.tv_cancel_comment)
        commitComment = view.findViewById(R.id.tv_commit_comment)
        commentEdit = view.findViewById(R.id.et_comment)
        commentImage = view.findViewById(R.id.rv_comment_image)
        commentImageChoose = view.findViewById(R.id.ll_comment_image)
        commentImageLimit = view.findViewById(R.id.iv_image_limit)
        commentSatisfaction = view.findViewById(R.id.ll_satisfaction)
        commentSatisfactionEmoji = view.findViewById(R.id.rv_satisfaction_emoji)
        commentSatisfactionText = view.findViewById(R.id.tv_satisfaction)
        commentSatisfactionMessage = view.findViewById(R.id.rv_satisfaction_message)

        // All four click handlers share the one imported lastClickTime, so a tap within 500 ms of
        // a tap on any of them is dropped, and the dropped tap still resets the timer.
        cancelComment.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            val isFastClick = (lastClickTime != 0L && (curClickTime - lastClickTime) < 500L)
            lastClickTime = curClickTime
            if (isFastClick) {
                return@setOnClickListener
            } else {
                commentDialog.dismiss()
            }
        }

        commitComment.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            val isFastClick = (lastClickTime != 0L && (curClickTime - lastClickTime) < 500L)
            lastClickTime = curClickTime
            if (isFastClick) {
                return@setOnClickListener
            } else {
                if (commentCommitClickable) {
                    val content = commentEdit.text.toString()
                    // Checks run in order: over-long text first, then a missing grade; only when
                    // both pass is anything sent.
                    if (content.isNotEmpty() && content.length > MAX_RATING_CONTENT_LENGTH) {
                        Toast.makeText(mContext, getStringRes(R.string.comment_content_editing_tips), Toast
                            .LENGTH_SHORT).show()
                    } else if (satisfactionEmojiGrade == 0) {
                        Toast.makeText(mContext, getStringRes(R.string.comment_content_please_select_satisfaction),
                            Toast.LENGTH_SHORT).show()
                    } else {
                        // The loading dialog is built once with the host activity and reused on
                        // later commits.
                        if (mUploadDialog == null) {
                            mUploadDialog = LoadingDialog(requireActivity())
                        }
                        mUploadDialog?.setLoadingText(getStringRes(R.string.feedback_submitting))
                        mUploadDialog?.show()
                        val commentData = CommentData()
                        commentData.userComment = content
                        commentData.commentLevel = satisfactionEmojiGrade
                        // Tags come from the adapter's current selection, which is cleared each
                        // time the grade changes.
                        commentData.optionalComment = satisfactionDescribeAdapter.getSelectItems()
                        commentData.imageComment = imageBase64
                        mOnAddCommentListener?.onAddComment(commentData)
                        // The loading dialog stays on screen until the host calls whenCommented.
                        isFirstComment = true
                    }
                }
            }
        }

        commentEdit.isFocusable = true
        commentEdit.isFocusableInTouchMode = true
        commentEdit.requestFocus()
        commentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit enables commit, even one that deletes characters; afterTextChanged then
            // turns it off again only when the field ends up empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                commentCommitClickable = true
                commitComment.background = mContext?.resources?.getDrawable(R.drawable.commit_comment_clickable_bg)
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text turns commit off, so a grade and images alone cannot be sent.
                if (s.toString().isEmpty()) {
                    commentCommitClickable = false
                    commitComment.background = mContext?.resources?.getDrawable(R.drawable.commit_comment_unclick_bg)
                }
            }
        })

        commentImageAdapter.setData(bitmapList)
        commentImage.layoutManager = LinearLayoutManager(commentImage.context, LinearLayoutManager.HORIZONTAL, false)
        commentImage.adapter = commentImageAdapter
        commentImage.setHasFixedSize(true)
        commentImageAdapter.setOnRemoveImageClickListener(object : CommentImageAdapter.OnRemoveImageClickListener {
            override fun onRemoveImageClickListener(position: Int) {
                // Removes the same index from both lists to keep bitmaps and Base64 entries
                // aligned.
                bitmapList.removeAt(position)
                commentImageAdapter.changeData(bitmapList)
                imageBase64.removeAt(position)
                commentImageLimit.text = String.format(getStringRes(R.string.comment_image), bitmapList.size)
            }
        })

        commentImageChoose.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            val isFastClick = (lastClickTime != 0L && (curClickTime - lastClickTime) < 500L)
            lastClickTime = curClickTime
            if (isFastClick) {
                return@setOnClickListener
            } else {
                // Opens the chooser only while fewer than four images are held; results come back
                // through onActivityResult.
                if (bitmapList.size < MAX_IMAGE_SIZE) {
                    imageChooseDialog?.show()
                } else {
                    CommonUtils.showToast(mContext, getStringRes(R.string.image_choose_hint))
                }
            }
        }

        // Starts the counter at zero; onActivityResult and the remove listener update it later.
        commentImageLimit.text = String.format(getStringRes(R.string.comment_image), 0)

        commentSatisfaction.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            val isFastClick = (lastClickTime != 0L && (curClickTime - lastClickTime) < 500L)
            lastClickTime = curClickTime
            if (isFastClick) {
                return@setOnClickListener
            } else {
                // Tags can be shown or hidden only after an emoji has been picked; each toggle
                // calls onStart to resize the sheet.
                if (satisfactionMessageClickable) {
                    commentSatisfactionMessage.visibility =
                        if (commentSatisfactionMessage.visibility == View.GONE) View.VISIBLE else View.GONE
                    onStart()
                }
            }
        }

        satisfactionEmojiAdapter.setData(satisfactionList)
        commentSatisfactionEmoji.layoutManager =
            LinearLayoutManager(commentSatisfactionEmoji.context, LinearLayoutManager.HORIZONTAL, false)
        commentSatisfactionEmoji.adapter = satisfactionEmojiAdapter
        commentSatisfactionEmoji.setHasFixedSize(true)
        // Three fixed sets of four tag strings, chosen by grade in the emoji click handler below.
        val satisfactionBadMessageList = arrayListOf(getStringRes(R.string.satisfaction_bad_one),
            getStringRes(R.string.satisfaction_bad_two),
            getStringRes(R.string.satisfaction_bad_three),
            getStringRes(R.string.satisfaction_bad_four))
        val satisfactionNormalMessageList = arrayListOf(getStringRes(R.string.satisfaction_normal_one),
            getStringRes(R.string.satisfaction_normal_two),
            getStringRes(R.string.satisfaction_normal_three),
            getStringRes(R.string.satisfaction_normal_four))
        val satisfactionGoodMessageList = arrayListOf(getStringRes(R.string.satisfaction_good_one),
            getStringRes(R.string.satisfaction_good_two),
            getStringRes(R.string.satisfaction_good_three),
            getStringRes(R.string.satisfaction_good_four))
        satisfactionEmojiAdapter.setOnItemClickListener(object : BindingRecyclerViewAdapter.OnItemClickListener<Boolean?> {
            override fun onItemClick(view: View, position: Int, data: Boolean?) {
                // Position is zero-based, so the third emoji (position 2) gives grade 3.
                satisfactionEmojiGrade = position + 1
                // Lights every emoji up to and including the tapped one, and the next loop clears
                // the rest; tapping position 1 after position 3 yields true, true, false, false,
                // false.
                for (i in 0..position) {
                    satisfactionList[i] = true
                }
                for (index in satisfactionList.indices) {
                    if (index >= position + 1) {
                        satisfactionList[index] = false
                    }
                }

                satisfactionEmojiAdapter.setData(satisfactionList, true)
                if (commentSatisfactionText.visibility != View.VISIBLE) {
                    commentSatisfactionText.visibility = View.VISIBLE
                }
                satisfactionMessageList.clear()
                // Grades 1 and 2 share the bad tags, grade 3 uses the normal tags, and grades 4
                // and 5 share the good tags.
                when (position) {
                    0 -> {
                        commentSatisfactionText.text = getStringRes(R.string.very_bad)
                        satisfactionMessageList.addAll(satisfactionBadMessageList)
                    }

                    1 -> {
                        commentSatisfactionText.text = getStringRes(R.string.bad)
                        satisfactionMessageList.addAll(satisfactionBadMessageList)
                    }

                    2 -> {
                        commentSatisfactionText.text = getStringRes(R.string.normal)
                        satisfactionMessageList.addAll(satisfactionNormalMessageList)
                    }

                    3 -> {
                        commentSatisfactionText.text = getStringRes(R.string.good)
                        satisfactionMessageList.addAll(satisfactionGoodMessageList)
                    }

                    4 -> {
                        commentSatisfactionText.text = getStringRes(R.string.very_good)
                        satisfactionMessageList.addAll(satisfactionGoodMessageList)
                    }
                }

                satisfactionMessageClickable = true
                satisfactionDescribeAdapter.setData(satisfactionMessageList)
                // Old selections are cleared so tags picked under an earlier grade are not sent
                // with the new one.
                satisfactionDescribeAdapter.clearSelectItems()
                if (commentSatisfactionMessage.visibility != View.VISIBLE) {
                    commentSatisfactionMessage.visibility = View.VISIBLE
                }
                // The tag row may have just appeared, so the sheet's peek height is measured
                // again.
                onStart()
            }
        })
        // The tag list starts empty and stays empty until an emoji is tapped.
        satisfactionDescribeAdapter.setData(satisfactionMessageList)
        satisfactionDescribeAdapter.clearSelectItems()
        commentSatisfactionMessage.layoutManager =
            LinearLayoutManager(commentSatisfactionMessage.context, LinearLayoutManager.HORIZONTAL, false)
        commentSatisfactionMessage.adapter = satisfactionDescribeAdapter
        commentSatisfactionMessage.setHasFixedSize(true)
    }

    interface OnAddCommentListener {
        fun onAddComment(commentData: CommentData)
    }

    /**
     * The listener receives CommentData when commit passes its checks; without one, onCreate
     * closes the sheet.
     */
    fun setOnAddCommentListener(listener: OnAddCommentListener) {
        this.mOnAddCommentListener = listener
    }

    /**
     * Does nothing unless a commit has run since the last call; then it closes the loading dialog
     * and the sheet and clears the flag.
     */
    fun whenCommented() {
        if (isFirstComment) {
            this.mUploadDialog?.dismiss()
            commentDialog.dismiss()
            isFirstComment = false
        }
    }

}
