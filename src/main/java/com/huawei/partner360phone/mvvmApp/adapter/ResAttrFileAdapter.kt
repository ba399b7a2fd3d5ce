/*
 * Binds each attachment row (a SimpleResInfo) to a view that shows a type icon chosen by extension
 * and a download/open button. The button's state lives in llDownloadFile.tag: 0 means download, 1
 * means downloading and 2 means open. Local files passed in through setFileList beforehand are
 * matched by name at bind time. A row whose name matches a file starts in the open state, and that
 * file is recorded in fileMap under the row's position. Tapping download runs
 * FileUtil.downloadFileFromUrl, and its success callback stores the file and flips the row to
 * open. Tapping open hands the stored file to FileUtil.openFile and, on success, notifies the
 * listener; all taps are debounced against the shared lastClickTime.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.widget.Toast
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAttrFileBinding
import com.huawei.partner360phone.util.FileUtil
import java.io.File

class ResAttrFileAdapter(private val mContext: Context?) :
    BindingRecyclerViewAdapter<ItemAttrFileBinding, SimpleResInfo>() {
    /**
     * Local files that are already present. This list is only ever appended to, so repeated
     * setFileList calls accumulate entries, duplicates included.
     */
    private val fileList = mutableListOf<File>()
    /**
     * Uses ResAttrAdapter's listener interface, but only onAttrMainProductClick is called here,
     * after a file opens successfully.
     */
    private var mOnAttrItemClickListener: ResAttrAdapter.OnAttrItemClickListener? = null
    /**
     * Maps an adapter position to that row's local file. It is filled at bind time or on download
     * success, and set to null when opening fails with code 0.
     */
    val fileMap = mutableMapOf<Int, File?>()
    override fun layoutResId(): Int = R.layout.item_attr_file

    /**
     * An empty list is ignored. A non-empty one is appended without any notify call, so only rows
     * bound afterwards see it.
     */
    fun setFileList(fileList: List<File>) {
        if (fileList.isNotEmpty()) {
            this.fileList.addAll(fileList)
        }
    }

    fun setOnAttrItemClickListener(listener: ResAttrAdapter.OnAttrItemClickListener) {
        mOnAttrItemClickListener = listener
    }

    /**
     * fileType is compared with its leading dot, for example ".pdf". Any other value leaves both
     * backgrounds as they were before this bind.
     */
    override fun bindView(binding: ItemAttrFileBinding, position: Int, t: SimpleResInfo) {
        binding.tvFileName.text = t.name
        when (t.fileType) {
            ".docx" -> {
                binding.llFileType.background =
                    mContext?.getDrawable(R.drawable.bg_file_word)
                binding.ivFileType.background =
                    mContext?.getDrawable(R.mipmap.ic_file_word)
            }

            ".pdf" -> {
                binding.llFileType.background =
                    mContext?.getDrawable(R.drawable.bg_file_pdf)
                binding.ivFileType.background =
                    mContext?.getDrawable(R.mipmap.ic_file_pdf)
            }

            ".xlsx" -> {
                binding.llFileType.background =
                    mContext?.getDrawable(R.drawable.bg_file_excel)
                binding.ivFileType.background =
                    mContext?.getDrawable(R.mipmap.ic_file_excel)
            }

            ".pptx" -> {
                binding.llFileType.background =
                    mContext?.getDrawable(R.drawable.bg_file_ppt)
                binding.ivFileType.background =
                    mContext?.getDrawable(R.mipmap.ic_file_ppt)
            }
        }

        // Resets the row to the download state before the match check, so a recycled view does not
        // carry over the previous row's open state.
        binding.llDownloadFile.tag = 0
        // The root's tag is the item this view shows now, so download callbacks can tell whether
        // the view was recycled for another row meanwhile.
        binding.root.tag = t
        binding.ivDownloadFile.background =
            mContext?.getDrawable(R.mipmap.ic_download_file)
        binding.tvDownloadFile.text = mContext?.getString(R.string.download_file)

        if (fileList.isNotEmpty()) {
            // Every file is checked, so if several match, the last one wins in fileMap. For
            // example, the name "Guide" matches both "Guide.pdf" and "Guide.docx".
            fileList.forEach {
                if (t.name == it.nameWithoutExtension) {
                    fileMap[position] = it
                    binding.ivDownloadFile.background =
                        mContext?.getDrawable(R.mipmap.ic_open_file)
                    binding.tvDownloadFile.text = mContext?.getString(R.string.open_file)
                    binding.llDownloadFile.tag = 2
                }
            }
        }

        binding.llDownloadFile.setOnClickListener {
            // A click within 500 ms of the last recorded click is dropped, e.g. taps at 1000 and
            // 1300 ms leave the second ignored. The time is updated even for dropped clicks, so
            // tapping every 400 ms keeps being ignored.
            val curClickTime = System.currentTimeMillis()
            val timeInterval: Long = curClickTime - lastClickTime
            val isFastDoubleClick = lastClickTime != 0L && timeInterval < 500
            lastClickTime = curClickTime
            if (!isFastDoubleClick) {
                // Tag 1 (downloading) matches neither branch, so taps during a download do
                // nothing.
                if (it.tag == 0) {
                    // Only states UNDER_REVIEW and REVIEW_FAILED stop here; any other state falls
                    // through to the download.
                    when (t.riskReviewState) {
                        //正在审核和未通过都不允许下载
                        UNDER_REVIEW -> {
                            Toast.makeText(
                                mContext,
                                mContext?.getString(R.string.download_failed_under_review),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            return@setOnClickListener
                        }

                        REVIEW_FAILED -> {
                            Toast.makeText(
                                mContext,
                                mContext?.getString(R.string.download_failed_review_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                    }
                    // Callbacks write into the position captured at bind time, and into this
                    // binding only while it still shows this item.
                    FileUtil.downloadFileFromUrl(t.fileType,t.name,t.parentResourceId,t.fileOrWebUrl, mContext,
                        object : FileUtil.OnFileDownloadListener {
                            override fun onProgress(progress: Int) {
                                PhX.log().d(TAG, "download process: $progress")
                                // Each progress report marks the row as downloading, which makes
                                // further taps no-ops until success or failure.
                                if (binding.root.tag == t) binding.llDownloadFile.tag = 1
                            }

                            override fun onFailure(errorCode: Int, errorMsg: String) {
                                PhX.log().e(TAG, "errorCode : $errorCode ; errorMsg : $errorMsg")
                                // Putting the tag back to 0 lets the user tap download again.
                                if (binding.root.tag == t) binding.llDownloadFile.tag = 0
                                Toast.makeText(
                                    mContext,
                                    mContext?.getString(R.string.download_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onSuccess(file: File) {
                                if (binding.root.tag == t) {
                                    binding.ivDownloadFile.background =
                                        mContext?.getDrawable(R.mipmap.ic_open_file)
                                    binding.tvDownloadFile.text =
                                        mContext?.getString(R.string.open_file)
                                    binding.llDownloadFile.tag = 2
                                }
                                // Written whether or not the view still shows this item, and keyed
                                // by the position captured at bind time.
                                fileMap[position] = file
                            }
                        })
                } else if (it.tag == 2) {
                    // When no file is recorded for this position, the tap does nothing.
                    fileMap[position]?.let { file ->
                        FileUtil.openFile(mContext, file, object : FileUtil.OnFileOpenListener {
                            override fun onSuccess() {
                                mOnAttrItemClickListener?.onAttrMainProductClick()
                            }

                            override fun onFailure(errorCode: Int) {
                                // Code 0 is handled as the missing-file case: the entry is dropped
                                // and the row returns to download. Any other code keeps the row in
                                // the open state and shows a generic failure toast.
                                if (errorCode == 0) {
                                    fileMap[position] = null
                                    binding.ivDownloadFile.background =
                                        mContext?.getDrawable(R.mipmap.ic_download_file)
                                    binding.tvDownloadFile.text =
                                        mContext?.getString(R.string.download_file)
                                    binding.llDownloadFile.tag = 0
                                    Toast.makeText(
                                        mContext,
                                        mContext?.getString(R.string.open_file_is_not_exist),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else Toast.makeText(
                                    mContext,
                                    mContext?.getString(R.string.open_file_failed),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        })
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ResAttrFileAdapter"
        /**
         * riskReviewState values that block downloading, each with its own toast.
         */
        private const val UNDER_REVIEW = 1
        private const val REVIEW_FAILED = 3
    }
}
