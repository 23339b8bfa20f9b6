/*
 * Hosts the H5 app in a WebView and acts as the native side of its bridge. Messages from H5 arrive
 * over LiveDataBus as JsParam, are dispatched by type in initData, and are answered through
 * b.webView.handleCallback under named events. Photo and video picking share one activity-result
 * launcher, and isVideo picks which branch reads the result. A video is copied, compressed when
 * large, and then vm.generateStsToken is called; the stsToken observer builds the OSS client and
 * uploads destPath. When the view is destroyed, WebView state is stored in the activity-scoped
 * ViewModel so the page survives navigation.
 */
package com.talritix.carmanager.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.navigation.fragment.findNavController
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vincent.videocompressor.VideoCompress
import com.talritix.carmanager.AppApplication
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseApplication
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.base.ext.loge
import com.talritix.carmanager.bean.H5UserInfo
import com.talritix.carmanager.bean.JsParam
import com.talritix.carmanager.bean.MapInfo
import com.talritix.carmanager.bean.SaveImgInfo
import com.talritix.carmanager.bean.Storage
import com.talritix.carmanager.bean.StorageBean
import com.talritix.carmanager.common.Constants
import com.talritix.carmanager.databinding.DialogNotificationPermissionBinding
import com.talritix.carmanager.databinding.DialogOpenMapBinding
import com.talritix.carmanager.databinding.DialogPaydepositBinding
import com.talritix.carmanager.databinding.FragmentWebViewBinding
import com.talritix.carmanager.permission.PermissionUtils
import com.talritix.carmanager.ui.webview.WebViewCallBack
import com.talritix.carmanager.utils.BitmapUtils
import com.talritix.carmanager.utils.DialogUtils
import com.talritix.carmanager.utils.FileCopyManager
import com.talritix.carmanager.utils.LiveDataBus
import com.talritix.carmanager.utils.MapUtil
import com.talritix.carmanager.utils.MarketUtils
import com.talritix.carmanager.utils.OSSUtil
import com.talritix.carmanager.utils.ScreenUtils
import com.talritix.carmanager.utils.StatusBarUtils
import com.talritix.carmanager.utils.checkPermission
import com.talritix.carmanager.utils.saveBitmap2Gallery
import com.talritix.carmanager.utils.setStatusBar
import com.talritix.carmanager.utils.showPermissionDialog
import com.talritix.carmanager.utils.toast
import com.talritix.carmanager.viewmodels.DownloadViewModel
import com.talritix.carmanager.viewmodels.MainViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 承载管家端 H5 的主业务页。
 *
 * 除加载页面以外，这里还承接了 JSBridge 回调、视频上传、通知权限、地图调起、
 * 极光别名同步等大量混合开发能力。
 */
class WebViewFragment : BaseFragment<FragmentWebViewBinding>(R.layout.fragment_web_view),
    WebViewCallBack {
    /** Fragment 内共享的主 ViewModel，用于承接版本更新与消息数量请求。 */
    private val vm: MainViewModel by activityViewModel()
    /**
     * Fragment-scoped, unlike vm; it is only handed to UpdateDialog.
     */
    private val downloadVm: DownloadViewModel by viewModel()

    /** 当前录音权限申请对应的 WebView 请求对象。 */
    private var pendingAudioPermissionRequest: PermissionRequest? = null

    /** 通知权限申请结果回调。 */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            "通知权限申请结果：$isGranted".loge()
        }

    /**
     * Runs on each view creation. Because the back callback is bound to viewLifecycleOwner, it is
     * removed with the view and added again for the next one.
     */
    override fun initView() {
        // 设置沉浸式状态栏
        requireActivity().setStatusBar(true, true, b.root)
        //设置返回
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        b.rlMsg.setOnClickListener {
            requireActivity().startActivity(Intent(mContext, MessageActivity::class.java))
        }
        // Checked on every view creation, but once AppApplication.show_notification is true the
        // check returns immediately, so the prompt does not repeat while the flag holds.
        requestNotificationPermissionOnce()

    }

    /**
     * Android 13+ 单独申请通知权限。
     */
    private fun requestNotificationPermissionOnce() {
        // Every path that reaches a decision sets this flag, so later views skip the whole check.
        if (AppApplication.show_notification) {
            return
        }

        // From Android 13, POST_NOTIFICATIONS is a runtime permission. Below that there is nothing
        // to request, so only the app's notification switch is read, and the user is offered the
        // settings page when it is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val status = requireContext().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            if (status != PackageManager.PERMISSION_GRANTED) {
                showNotificationPermissionDialog()
            } else {
                AppApplication.show_notification = true
            }
        } else {
            //老安卓版本
            AppApplication.show_notification = true
            // The flag is set before the switch is read, so the settings dialog is offered at most
            // once even if notifications stay off.
            val notificationSettingEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled()
            if (!notificationSettingEnabled){
                showNotificationDialog()
            }
        }
    }
    /**
     * 通知权限说明弹窗。
     */
    private fun showNotificationPermissionDialog() {
        // A rationale dialog is shown before the system prompt. Both buttons set the flag, so
        // rejecting here means the system prompt is not shown from this page while the flag holds.
        val initLayout = DialogNotificationPermissionBinding.inflate(LayoutInflater.from(mContext))
        val mDialog =  DialogUtils.getCenterDialog(mContext,initLayout,0.84,false)
        val content = "开启通知后，可及时接收订单状态和用车提醒。\n如拒绝，订单提醒将无法弹出到通知栏。"
        val spannable = SpannableString(content)
        val subText = "如拒绝，订单提醒将无法弹出到通知栏。"
        // Only the second sentence is tinted red. If subText no longer matches content, indexOf
        // returns -1 and the span is skipped instead of getting a bad range.
        val startIndex = content.indexOf(subText)
        if (startIndex >= 0) {
            val endIndex = startIndex + subText.length
            val color = ContextCompat.getColor(mContext, R.color.text_red)
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        initLayout.tvContent.text = spannable
        initLayout.tvReject.setOnClickListener {
            AppApplication.show_notification = true
            mDialog.dismiss()
        }
        initLayout.tvAccept.setOnClickListener {
            AppApplication.show_notification = true
            mDialog.dismiss()
            // The flag is already set, so the launcher's result callback only logs, and a denial
            // leads to no further prompt.
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        mDialog.show()
    }

    /**
     * 通知总开关未开启时，引导用户跳转系统通知设置。
     */
    private fun showNotificationDialog() {
        // Reuses the deposit dialog layout for the settings prompt; only its confirm and ivCancel
        // views are wired.
        val initLayout = DialogPaydepositBinding.inflate(LayoutInflater.from(mContext))
        val mDialog =  DialogUtils.getCenterDialog(mContext,initLayout,0.9,false)
        initLayout.confirm.setOnClickListener {
            // ACTION_APP_NOTIFICATION_SETTINGS together with EXTRA_APP_PACKAGE opens this app's
            // own notification settings page.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, BaseApplication.instance.getPackageName())
            startActivity(intent)
            mDialog.dismiss()
        }
        initLayout.ivCancel.setOnClickListener { mDialog.dismiss() }
        mDialog.show()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The view state is taken from savedInstanceState's "webViewState" first, then from the activity-scoped
        // ViewModel copy that onDestroyView stores. The page is reloaded only when both are null.
        super.onViewCreated(view, savedInstanceState)
        // 优先使用当前页栈内的 webViewState，缺失时退回到主 ViewModel 中缓存的全局 WebView 状态。
        var savedWebViewState = savedInstanceState?.getBundle("webViewState") ?: vm.webViewState
        //进缓存中读取 并且是来回切换
        if (savedWebViewState != null) {
            // Registered before restoreState so that callbacks for the restored page reach this
            // fragment.
            b.webView.registerWebViewCallBack(this)
            b.webView.restoreState(savedWebViewState as Bundle)
            // Sends the same payload as pageFinished: the status bar height in px converted by
            // ScreenUtils.px2dip, plus densityDpi, written as an object literal with unquoted
            // keys.
            val height = StatusBarUtils.getHeight(mContext);
            val padding = ScreenUtils.px2dip( mContext,height)
            val dpis = resources.displayMetrics.densityDpi
            val data = "{height: $padding, dpi:${dpis}}"
            b.webView.handleCallback("setBarHeight", data)
        }else{
            b.webView.registerWebViewCallBack(this)
            //网络交互
            val url = "${Constants.SERVER?.plus("api/v1/") ?: "https://stewardapp.example/api/v1/"}h5web/stewardApp/index.html#/pages/otherPage/appOpen?partner=3000001&clientVersion=${BaseApplication.appVersion}"
            b.webView.loadUrl(url)
        }
    }

    /**
     * The last storage string accepted from H5. SETSTORAGE skips a string equal to this one, so
     * repeated identical writes are not parsed and stored again.
     */
    private var setStorage = ""

    /**
     * Observers are bound to the fragment itself rather than viewLifecycleOwner, so they stay
     * registered across view recreation for the fragment's whole life. The update check at the end
     * runs each time initData runs.
     */
    override fun initData() {
        /**
         * H5 JSBridge 消息统一收口在这里。
         */
        val event = LiveDataBus.getInstance().with(Constants.FROM_WEBVIEW, JsParam::class.java)
        // Every bridge message is routed by jsParam.type; a type not matched by any branch is
        // ignored.
        event.observe(this) { jsParam ->
            val json = Gson()
            if (jsParam.type == Constants.GET_STORAGE) {
                //向H5 发送本地存储值
                val setJson = Storage()
                // With no stored userId, H5 gets an empty storage string. Otherwise the whole
                // StorageBean is serialized into the storage field, giving a JSON string inside
                // JSON, and the push alias and unread count are refreshed.
                if (AppApplication.getStorageBean()?.userInfo?.userId == null ) {
                    setJson.storage = ""
                    b.webView.handleCallback("getStorage", json.toJson(setJson))
                } else {
                    setJson.storage = json.toJson(AppApplication.getStorageBean())
                    var sendData = json.toJson(setJson)
                    b.webView.handleCallback("getStorage", sendData)
                    setAliasAndTags()
                    // 将获取消息放到这个页面去 获取消息数量
                    vm.getMsgCount()
                }
            }else if (jsParam.type == Constants.SETSTORAGE) {
                //设置本地数据
                var json_1 = json.fromJson(jsParam.data, Storage::class.java)
                // The raw string goes to AppApplication.storage and the parsed StorageBean to
                // setStorageBean, so both copies are replaced together.
                if (json_1.storage != setStorage) {
                    setStorage = json_1.storage
                    var setStor = json.fromJson(json_1.storage, StorageBean::class.java)
                    AppApplication.storage = json_1.storage
                    AppApplication.setStorageBean(setStor)
                }
            } else if (jsParam.type == Constants.SAVEBASE64IMG) {
                //保存base64图片
                val json_2 = json.fromJson(jsParam.data, SaveImgInfo::class.java)
                // The data URL's "data:image/...;base64," prefix is cut. The bitmap is decoded before
                // the permission prompt.
                val url_1 = json_2.str.substringAfter("base64,")
                var bitmap = BitmapUtils.convertStringToBitmap(url_1)
                // Below Android 13 the gallery write asks for external storage read and write;
                // from 13 it asks for READ_MEDIA_IMAGES.
                val permissionList = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                }
                // Nothing is done on denial. On grant, the toast reports whether
                // saveBitmap2Gallery returned a file.
                checkPermission(this, permissionList, "保存图片需要存储权限，请先开启权限", "请在设置里打开存储权限" ) { isGranted ->
                    if (isGranted) {
                        val savedFile = saveBitmap2Gallery(requireActivity(), bitmap)
                        if (savedFile == null) {
                            toast(this, "图片保存失败，请稍后重试！")
                        } else {
                            toast(this, "图片已保存到手机相册")
                        }
                    }
                }
            } else if (jsParam.type == Constants.SAVEIMG) {
                //保存图片
                val json_3 = json.fromJson(jsParam.data, SaveImgInfo::class.java)
                val permissionList = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                }
                checkPermission(this, permissionList, "保存图片需要存储权限，请先开启权限", "请在设置里打开存储权限" ) { isGranted ->
                    if (isGranted) {
                        // Glide downloads the URL as a Bitmap and the target passes it to
                        // saveBitmap2Gallery. A failed load gets the same failure toast, and
                        // onLoadCleared is empty because the bitmap is not kept after saving.
                        Glide.with(mContext)
                            .asBitmap()
                            .load(json_3.url)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    val savedFile = saveBitmap2Gallery(requireActivity(), resource)
                                    if (savedFile == null) {
                                        toast(this, "图片保存失败，请稍后重试！")
                                    } else {
                                        toast(this, "图片已保存到手机相册")
                                    }
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    toast(this, "图片保存失败，请稍后重试！")
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                    }
                }
            } else if (jsParam.type == Constants.CALLPHONE) {
                //手机拨号
                var phone = jsParam.data.replace("\"","")
                // Quotes are stripped because H5 sends the number as a JSON string. ACTION_CALL
                // dials without user confirmation and needs CALL_PHONE, which is why the call
                // waits for the grant.
                checkPermission(this, arrayOf(Manifest.permission.CALL_PHONE), "需要获取拨打电话权限，以便于您和租客/车管家/客服联系，是否允许？如不允许，将影响您的体验。", "请在设置里打开电话权限"){ isGranted ->
                    if (isGranted) {
                        call(phone)
                    }
                }
            } else if (jsParam.type == Constants.LOGOUT) {
                val navController = findNavController()
                // Navigating the action while logoff is already current would fail, because the
                // action belongs to the web view destination; a repeated LOGOUT is therefore
                // ignored.
                if (navController.currentDestination?.id !=R.id.logoff) {
                    navController.navigate(R.id.action_web_view_to_logoff)
                }
            } else if (jsParam.type == Constants.OPENMAP) {
                //管家APP中，打开地图
                var json_4 = json.fromJson(jsParam.data, MapInfo::class.java)
                // Coordinates are passed as received; selectMap converts them for the map apps
                // that need it.
                selectMap(json_4.latitude,json_4.longitude)
            } else if (jsParam.type == Constants.SELECTVIDEO) {
                //管家APP中，选择视频
                val type =
                    object : TypeToken<Map<String?, String?>?>() {}.type
                // The quote-stripped filePath becomes the OSS object key in OSSTask. takeVideo
                // then opens the capture or pick chooser.
                val video_map = json.fromJson<Map<String, String>>(jsParam.data, type)
                currentH5VideoFileName = video_map["filePath"]!!.replace("\"","")
                takeVideo()
            } else if (jsParam.type == Constants.USERINFO) {
                // Empty data clears every session field. Otherwise the fields are copied from
                // H5UserInfo; note that userId takes loginUserId, while j_user_id takes userId.
                if (jsParam.data.isEmpty()){
                    AppApplication.token = ""
                    AppApplication.userId = ""
                    AppApplication.stewardcomId = ""
                    AppApplication.stewardMobilePhone = ""
                    AppApplication.j_user_id = ""
                }else {
                    val h5UserInfo = json.fromJson(jsParam.data, H5UserInfo::class.java)
                    AppApplication.token = h5UserInfo.token
                    AppApplication.stewardcomId = h5UserInfo.stewardComId
                    AppApplication.userId = h5UserInfo.loginUserId
                    AppApplication.stewardMobilePhone = h5UserInfo.stewardMobilePhone
                    AppApplication.j_user_id = h5UserInfo.userId
                }
            } else if (jsParam.type == Constants.COPYTEXT) {
                val type =
                    object : TypeToken<Map<String?, String?>?>() {}.type
                // The text field is quote-stripped and placed on the clipboard under the label
                // "orderNo".
                val obj = json.fromJson<Map<String, String>>(jsParam.data, type)
                val mClipboardManager: ClipboardManager =
                    requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val orderNo = obj["text"]!!.replace("\"","")
                val mClipData: ClipData = ClipData.newPlainText("orderNo", orderNo)
                mClipboardManager.setPrimaryClip(mClipData)
                toast(this,"复制成功")
            }
        }
        //新消息与找车通知
        val action = LiveDataBus.getInstance().with(Constants.ACTION, String::class.java)
        // The ACTION bus carries plain strings. "msg+1" refetches the unread count, and "findCar"
        // is forwarded to H5 as goFindCar with an empty object.
        action.observe(this) {
            if (it == "msg+1") {
                //有新消息进入
                vm.getMsgCount()
            } else if (it == "findCar") {
                //处理车机这些事情
                b.webView.handleCallback("goFindCar","{}")
            }
        }
        // The badge parses the count with toInt. For example, 150 shows "99+", 5 shows "5", and 0
        // or an empty string hides the badge.
        vm.msgCount.observe(this) {
            it?.isSuccess()?.let { msgCount_ ->
                if (msgCount_.messageCount.isNotEmpty()) {
                    val msgNum = msgCount_.messageCount
                    if (msgNum.toInt()>0){
                        if (msgNum.toInt() > 99) {
                            b.tvCount.text = "99+"
                        } else {
                            b.tvCount.text = msgNum.toInt().toString()
                        }
                        b.tvCount.visibility = View.VISIBLE
                    }else{
                        b.tvCount.visibility = View.GONE
                    }
                }else{
                    b.tvCount.visibility = View.GONE
                }
            }
        }
        // This is the second step of a video upload. A successful token builds a new OSS client
        // from the temporary credentials, and OSSTask uploads destPath. An error sends finishVideo
        // without a URL so H5 can leave its uploading state.
        vm.stsToken.observe(this) {
            it?.isSuccess()?.let { tokenInfo->
                //创建阿里云上传客户端
                ossClient = OSSUtil.createOSSClient(tokenInfo.accessKeyId,tokenInfo.accessKeySecret,tokenInfo.securityToken)
                //上传到OSS服务器
                OSSTask()
            }
            it?.isError()?.let {
                toast(this, "视频上传失败请重试")
                b.webView.handleCallback("finishVideo", "{}")
            }
        }
        // A newer version (isUpdate 2, or 3 = forced) is offered in the update dialog.
        vm.updateState.observe(this) {
            it?.isSuccess()?.takeIf { info -> info.isUpdate == 2 || info.isUpdate == 3 }?.let { info ->
                UpdateDialog(this, info, downloadVm).show()
            }
        }
        vm.getNewVersion()
    }

    /**
     * The status bar height is resent on every page load. The message button shows only on the
     * root URL or on route "pages/index/index". For example, "...index.html#/pages/index/index"
     * splits into two parts and is shown, fetching the count when userId is set, while
     * "...#/pages/order/list" hides it.
     */
    override fun pageFinished(url: String) {
        //返回高度
        val height = StatusBarUtils.getHeight(mContext);
        val padding = ScreenUtils.px2dip(mContext,height)
        val dpis = resources.displayMetrics.densityDpi
        val data = "{height: $padding, dpi:${dpis}}"
        b.webView.handleCallback("setBarHeight", data)
        // dropLastWhile removes empty trailing pieces, so a URL ending in "#/" splits into one
        // part and is treated as the root.
        val tab_url = url.split("#/").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (tab_url.size == 1) {
            showMsg(true)
            if (AppApplication.userId.isNotEmpty()){
                vm.getMsgCount()
            }
        } else {
            if (tab_url[1]=="pages/index/index"){
                showMsg(true)
                if (AppApplication.userId.isNotEmpty()){
                    vm.getMsgCount()
                }
            }else{
                showMsg(false)
            }
        }
    }

    /**
     * The pending WebView file-chooser callback. It takes one onReceiveValue and is then cleared.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    override fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        // An earlier chooser that was never answered is completed with null before the new
        // callback is stored, so the earlier file input is not left waiting.
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        }
        uploadMessage = filePathCallback
        take()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        val callbackRequest = request ?: return
        // The only trusted host is the host of the same base URL the page is loaded from.
        val trustedOrigin = Uri.parse(Constants.SERVER?.plus("api/v1/") ?: "https://stewardapp.example/api/v1/").host
        // 仅允许来自可信域名、且明确请求麦克风采集的场景进入授权流程。
        val isTrustedOrigin = callbackRequest.origin.scheme.equals("https", ignoreCase = true) &&
            callbackRequest.origin.host.equals(trustedOrigin, ignoreCase = true)
        val requestsAudioCapture = callbackRequest.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        if (!isTrustedOrigin || !requestsAudioCapture) {
            callbackRequest.deny()
            return
        }
        // 同一时间只保留最新的录音授权请求，旧请求直接拒绝。
        pendingAudioPermissionRequest?.deny()
        pendingAudioPermissionRequest = callbackRequest
        checkPermission(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            "录音功能需要使用麦克风权限，请先开启权限",
            "请在设置里打开麦克风权限"
        ) { isGranted ->
            if (pendingAudioPermissionRequest !== callbackRequest) {
                // Either a newer request replaced this one and has already denied it, or
                // onDestroyView cleared it; in both cases a late permission result must not answer
                // it again.
                return@checkPermission
            }
            // Cleared before answering, so onDestroyView will not deny a request that was already
            // answered.
            pendingAudioPermissionRequest = null
            if (isGranted) {
                callbackRequest.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
            } else {
                callbackRequest.deny()
            }
        }
    }

    /**
     * Shows or hides the message entry button, whose click opens MessageActivity.
     */
    private fun showMsg(it: Boolean) {
        if (it) {
            b.rlMsg.visibility = View.VISIBLE
        } else {
            b.rlMsg.visibility = View.GONE
        }
    }

    /**
     * Builds the photo chooser. On Android 10 exactly, the capture file goes in the app-specific
     * Pictures dir; on other versions it goes in public Pictures/myApp, which is created if
     * missing. imageUri is passed as EXTRA_OUTPUT to every camera app found.
     */
    private fun take() {
        isVideo = false
        val filePath: File = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis().toString() + ".jpg"
            )
        } else {
            val imgDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "myApp")
            if (!imgDir.exists()) imgDir.mkdirs()
            File(imgDir.toString() + File.separator + "IMG_" + System.currentTimeMillis().toString() + ".jpg")
        }
        imageUri = Uri.fromFile(filePath)
        val cameraIntents = ArrayList<Intent>()
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val packageManager = requireActivity().packageManager
        // One explicit intent per camera activity, so each appears as its own entry beside the
        // gallery picker in the chooser.
        val listCam = packageManager.queryIntentActivities(captureIntent, 0)
        for (res in listCam) {
            val packageName = res.activityInfo.packageName
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            cameraIntents.add(intent)
        }

        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray<Intent>())
        // On denial, returnNull answers the WebView callback with null so the page's file input is
        // released.
        checkPermissionCamera { isGranted ->
            if (isGranted) {
                launcherResult.launch(chooserIntent)
            } else {
                returnNull()
            }
        }
    }
    /**
     * Back moves through WebView history first. At the first page it finishes the activity rather
     * than popping the fragment.
     */
    private val backPressCallback = object :OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            if (b.webView.canGoBack()){
                b.webView.goBack()
            }else{
                requireActivity().finish()
            }
        }
    }
    /**
     * Set by take before the launcher starts; only that path leads to the photo branch of
     * launcherResult.
     */
    private lateinit var imageUri: Uri
    private var videoUri: Uri? = null
    /**
     * Both flows share launcherResult. take sets this to false and takeVideo sets it to true just
     * before launching, so the result runs the matching branch.
     */
    private var isVideo = false

    private val launcherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (isVideo) {
            // Sent first, so that H5 hears it before updateVideo or finishVideo on every path.
            b.webView.handleCallback("compressVideo", "{}")
            // With no result intent, a camera app was asked to write to videoUri. Cancelling also
            // gives null data; the unwritten file then has length 0, so compressVideoLow answers
            // finishVideo.
            if (it.data == null) {
                //说明是拍摄保存到指定位置
                if (videoUri != null) {
                    videoUri?.path?.let {
                        compressVideoLow(it)
                    }
                } else {
                    b.webView.handleCallback("finishVideo", "{}")
                }
            } else {
                it.data?.data?.let { uri ->
                    // 检查文件大小（预估）
                    val fileSize = getUriFileSize(mContext, uri)
                    // The limit is 1,048,000,000 bytes, about 1 GB. A size of -1, meaning unknown,
                    // passes this check.
                    if (fileSize > 1048000000L) {
                        toast(this, "视频不能超过1GB")
                        b.webView.handleCallback("finishVideo", "{}")
                        return@registerForActivityResult
                    } else {
                        // 创建目标临时文件
                        val destFile = File(
                            mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                            "video_${System.currentTimeMillis()}.mp4"
                        )
                        // 启动异步复制
                        FileCopyManager.getInstance().copyFromUri(mContext, uri, destFile) { success ->
                            if (success) {
                                compressVideoLow(destFile.path)
                            } else {
                                b.webView.handleCallback("finishVideo", "{}")
                                toast(this, "视频上传失败请重试")
                            }
                        }
                    }
                }
            }
        } else {

            // Null data means the camera was asked to write to imageUri, or the user cancelled. A
            // non-empty file is sent to the page; an empty or missing file (length 0) sends null.
            if (it.data == null) {
                val file = imageUri.toFile()
                "imageUri:${imageUri.toString()}".loge("-------")
                "${Build.VERSION.SDK_INT}".loge("------")
                if (file.length() > 0) {
                    //不是空的
                    uploadMessage!!.onReceiveValue(arrayOf(imageUri))
                } else {
                    uploadMessage!!.onReceiveValue(null)
                }
            } else {
                // A gallery pick returns its URI in data. When data carries no URI, the camera
                // file is used as a fallback.
                val results = it?.data?.data
                if (results != null) {
                    uploadMessage!!.onReceiveValue(arrayOf(results))
                    "imageUri:${results.toString()}".loge("-------")
                } else if (imageUri.toFile().length() > 0) {
                    uploadMessage!!.onReceiveValue(arrayOf(imageUri))
                } else {
                    //null
                    uploadMessage!!.onReceiveValue(null)
                }
            }
            // Cleared so that the next showFileChooser does not try to answer a callback that was
            // already used.
            uploadMessage = null
        }
    }

    /**
     * Works like take, but for video. The capture target is always in the app-specific Movies dir,
     * and a denial sends finishVideo so H5 stops waiting.
     */
    private fun takeVideo() {
        isVideo = true
        val filePath = File(mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "video_" + System.currentTimeMillis().toString() + ".mp4"
        )
        videoUri = Uri.fromFile(filePath)
        val cameraIntents = ArrayList<Intent>()
        val secondIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val packageManager = requireActivity().packageManager
        val listCam = packageManager.queryIntentActivities(secondIntent, 0)
        for (res in listCam) {
            val packageName = res.activityInfo.packageName
            val intent = Intent(secondIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
            cameraIntents.add(intent)
        }
        // Filesystem.
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        )
        val chooserIntent = Intent.createChooser(galleryIntent, "Video Chooser")
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            cameraIntents.toTypedArray<Intent>()
        )
        checkPermissionCamera { isGranted ->
            if (isGranted) {
                launcherResult.launch(chooserIntent)
            } else {
                b.webView.handleCallback("finishVideo", "{}")
            }
        }
    }

    /**
     * 已有相机与存储权限时直接回调，否则先弹出权限说明再申请。
     */
    private fun checkPermissionCamera(action: (Boolean) -> Unit) {
        // Below Android 13: camera plus external storage read and write. From 13: camera plus
        // READ_MEDIA_VIDEO and READ_MEDIA_IMAGES. The same list serves photo and video picking.
        val permissionList = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        }
        // When every listed permission is held, action runs at once with true. Otherwise
        // showPermissionDialog receives action so it can report the outcome.
        if (PermissionUtils.hasSelfPermissions(mContext, *permissionList)) {
            action(true)
        } else {
            showPermissionDialog(
                this,
                permissionList,
                "上传视频需要用到拍照或者访问历史视频，所以需要申请相机、存储权限，请先开启权限",
                "请在设置里打开相机和存储权限",
                action
            )
        }
    }

    /**
     * 读取 Uri 对应文件的大小：content 类型先查询 _size，查不到再尝试 openFileDescriptor
     * @return 文件大小（字节），失败返回 -1
     */
    private fun getUriFileSize(context: Context, uri: Uri): Long {
        // 尝试用 OpenableColumns 查询大小
        if (uri.scheme == "content") {
            // Some providers throw on query. The exception is caught, and the descriptor fallback
            // below is tried next.
            try {
                context.contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.SIZE),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)
                        // Returns from getUriFileSize straight out of the use block, which still
                        // closes the cursor.
                        return cursor.getLong(sizeIndex)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Fallback: 尝试 openFileDescriptor（部分 Provider 不支持）
        return try {
            // A null descriptor gives -1. statSize is itself -1 when the descriptor is not a
            // regular file.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                pfd.statSize
            } ?: -1L
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            -1L
        } catch (e: IOException) {
            -1L
        }
    }

    /**
     * The file OSSTask uploads. compressVideoLow sets it before requesting the token, to either
     * the original path or the compressed output.
     */
    private var destPath = ""
    /**
     * Files under 20,980,000 bytes are uploaded as they are; larger ones are first compressed by
     * VideoCompress into a new out_VID file. For example, a 15 MB file uploads directly, while a
     * 50 MB file is compressed first. Both paths send updateVideo and then call
     * vm.generateStsToken, whose observer starts the upload.
     */
    fun compressVideoLow(videoPath: String) {
        val inputFile = File(videoPath)
        val videeSize = inputFile.length()
        Log.e("---------", "视频大小: $videeSize")
        if (videeSize == 0L){
            // 直接返回 空
            b.webView.handleCallback("finishVideo", "{}")
            return
        }
        if (videeSize < 20980000){
            destPath = videoPath
            b.webView.handleCallback("updateVideo", "{}")
            vm.generateStsToken()
        }else{
            val destDir = File(mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "out_VID_" + System.currentTimeMillis().toString() + ".mp4"
            )
            destPath = destDir.path
            VideoCompress.compressVideoLow(videoPath, destDir.path,object : VideoCompress.CompressListener {
                override fun onStart() {}
                override fun onSuccess() {
                    b.webView.handleCallback("updateVideo", "{}")
                    vm.generateStsToken()
                    videoUri = null
                }

                override fun onFail() {
                    videoUri = null
                    b.webView.handleCallback("finishVideo", "{}")
                    toast(this, "视频上传失败请重试")
                }

                override fun onProgress(percent: Float) {

                }
            })
        }

    }

    /**
     * Object key requested by H5 in SELECTVIDEO; an empty value means a timestamp key is
     * generated. It is cleared when an upload succeeds or fails.
     */
    private var currentH5VideoFileName = ""
    private var ossClient: OSSClient? = null
    /**
     * The running upload, kept so that onDestroy can cancel it.
     */
    private var task: OSSAsyncTask<PutObjectResult>? = null

    //管家视频上传到OSS
    private fun OSSTask() {
        // 使用时间戳作为文件名
        var fileNameMusic = "carmanager/app/brokerCheckRel/video" + System.currentTimeMillis() + ".mp4"
        // Without a name from H5, the key is "carmanager/app/brokerCheckRel/video<millis>.mp4".
        // With a name, one leading slash is removed and ".mp4" is appended, so "/a/b" becomes
        // "a/b.mp4".
        if (currentH5VideoFileName.isNotEmpty()){
            //如果 自定义文件名不为空
            if (currentH5VideoFileName.substring(0,1) == "/" ){
                currentH5VideoFileName = currentH5VideoFileName.substring(1)
            }
            fileNameMusic = "${currentH5VideoFileName}" + ".mp4"
        }
        // 构造上传请求
        val put = PutObjectRequest("gxqc-bucket", fileNameMusic, destPath)
        // ossClient was assigned by the stsToken observer just before this call.
        task = ossClient!!.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(
                    request: PutObjectRequest,
                    result: PutObjectResult
                ) {
                    // Results are posted to the UI thread and dropped when the view is gone,
                    // because they touch b and the WebView.
                    activity?.runOnUiThread(Runnable {
                        if (view == null) return@Runnable
                        // The bucket name is inserted as a subdomain of the endpoint, then "/" and
                        // the object key are appended.
                        val url_img = "https://oss-cn-shenzhen.aliyuncs.com".replace("//","//" + "gxqc-bucket.") + "/${fileNameMusic}"
                        b.webView.handleCallback("finishVideo", "{url: '$url_img'}")
                        currentH5VideoFileName = ""
                    })
                }

                // 上传失败后调用
                override fun onFailure(
                    request: PutObjectRequest,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    activity?.runOnUiThread(Runnable {
                        if (view == null) return@Runnable
                        toast(this,"视频上传失败请重试")
                        b.webView.handleCallback("finishVideo", "{}")
                        currentH5VideoFileName = ""
                    })
                }
            })
    }


    /**
     * Answers a still-pending file chooser with null and clears it; it does nothing when no
     * callback is pending.
     */
    private fun returnNull() {
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        }
    }



    /**
     * A bottom dialog with three map choices. Each one checks that its app's package is installed
     * before routing, and shows a toast otherwise. The first passes the coordinates as given; the
     * other two convert them with MapUtil.bdToGd first.
     */
    private fun selectMap(mEndLat: Double, mEndLng: Double) {
        val initLayout = DialogOpenMapBinding.inflate(LayoutInflater.from(mContext))
        val mDialog =  DialogUtils.getBottomDialog(mContext,initLayout,0.95)
        initLayout.tvClean.setOnClickListener { mDialog.dismiss() }
        initLayout.baiduMap.setOnClickListener {
            mDialog.dismiss()
            if (MarketUtils.getTools().isInstalled("com.baidu.BaiduMap", mContext)) {
                //调用百度导航
                val ds = doubleArrayOf(mEndLat, mEndLng)
                MapUtil.routeBaiduMap(mContext, "", "", "" + ds[0], "" + ds[1], "driving")
            } else {
                toast(this, "请先安装百度地图")
            }
        }
        initLayout.gaodeMap.setOnClickListener {
            mDialog.dismiss()
            if (MarketUtils.getTools().isInstalled("com.autonavi.minimap", mContext)) {
                val ds = MapUtil.bdToGd(mEndLat, mEndLng)
                //调用高德导航
                MapUtil.routeAMap(
                    mContext,
                    resources.getString(R.string.app_name), "", "", "",
                    "" + ds[0], "" + ds[1], "","0"
                )
            } else {
                toast(this, "请先安装高德地图")
            }
        }
        initLayout.tenxvnMap.setOnClickListener {
            mDialog.dismiss()
            if (MarketUtils.getTools().isInstalled("com.tencent.map", mContext)) {
                val ds = MapUtil.bdToGd(mEndLat, mEndLng)
                MapUtil.startTencentMapRoutePlan(
                    mContext,
                    "",
                    "",
                    "",
                    "${ds[0]},${ds[1]}",
                    "drive"
                )
            } else {
                toast(this, "请先安装腾讯地图")
            }
        }
        mDialog.show()
    }

    /**
     * ACTION_CALL places the call directly; callers reach it only after CALL_PHONE is granted.
     */
    fun call(what: String) {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$what"))
        startActivity(intent)
    }
    /**
     * The only message code the handler acts on.
     */
    private val MSG_SET_ALIAS: Int = 1001
    /**
     * Alias updates go through this Handler so a failed attempt can be rescheduled with a delay.
     * The Handler is created with the current thread's looper when the fragment is constructed.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SET_ALIAS -> {
                    JPushInterface.setAliasAndTags(BaseApplication.instance, msg.obj as String, null, mAliasCallback)
                }
            }
        }
    }
    /**
     * Only codes 0 and 6002 are acted on. 6002 schedules a retry with the same alias after 10 s,
     * repeating for as long as that code comes back. Any other code is only logged by the status
     * line.
     */
    private val mAliasCallback = TagAliasCallback { code, alias, tags ->
        Log.i("JPush", "JPush极光推送设置别名：status: $code")
        var logs: String? = ""
        when (code) {
            0 -> {
                logs = "JPush极光推送设置别名设置成功: arg1:" + alias + ", arg2:" + (tags?.toString() ?: "null")
                Log.i("JPush", logs)
            }

            6002 -> {
                logs = "JPush极光推送设置别名设置失败！"
                Log.e("JPush", logs)
                // 延迟 10 秒来调用 Handler 设置别名
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000L * 10)
            }
        }
    }
    /**
     * The alias is "<j_user_id>_<token>", for example "42_abc". It is skipped when j_user_id is
     * empty, which is the case after USERINFO arrives with empty data.
     */
    private fun setAliasAndTags() {
        if (AppApplication.j_user_id.isEmpty()) {
            return
        } else {
            val j_user_id = AppApplication.j_user_id
            val token = AppApplication.token
            val all_user = "${j_user_id}_${token}"
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, all_user))
        }
    }
    /**
     * Saved under "webViewState", the key onViewCreated reads first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val state = Bundle()
        b.webView.saveState(state)
        outState.putBundle("webViewState",state)
    }

    /**
     * Refreshes the badge whenever the page comes back to the foreground, for example after
     * returning from MessageActivity.
     */
    override fun onResume() {
        super.onResume()
        vm.getMsgCount()
    }

    /**
     * The state is saved before super while b is still valid. The pending audio request is denied
     * and the file copy cancelled, so neither can call back into a destroyed view.
     */
    override fun onDestroyView() {
        //不销毁 存入缓存中
        val state = Bundle()
        b.webView.saveState(state)
        vm.webViewState = state
        pendingAudioPermissionRequest?.deny()
        pendingAudioPermissionRequest = null
        FileCopyManager.getInstance().cancelCopy()
        super.onDestroyView()
    }

    /**
     * A video upload outlives the view, since the page may come back to it; it is cancelled with
     * the fragment.
     */
    override fun onDestroy() {
        task?.cancel()
        task = null
        super.onDestroy()
    }
}
