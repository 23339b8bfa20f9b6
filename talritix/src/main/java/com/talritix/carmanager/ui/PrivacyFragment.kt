/*
 * Shows a titled web page whose address and title come in as fragment arguments, and returns to
 * the previous navigation destination when the user taps the left button or presses back. initView
 * reads the arguments, configures the WebView, registers a script bridge named android, then loads
 * the address. A missing address pops the back stack at once. The back callback is tied to the
 * view lifecycle, so it goes away with the view.
 */
package com.talritix.carmanager.ui

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.talritix.carmanager.R
import com.talritix.carmanager.base.BaseFragment
import com.talritix.carmanager.databinding.FragmentPrivacyBinding
import com.talritix.carmanager.utils.StatusBarUtils
import com.talritix.carmanager.utils.setStatusBar

class PrivacyFragment: BaseFragment<FragmentPrivacyBinding>(R.layout.fragment_privacy) {

    /**
     * TITLE and WEB_VIEW_LOAD_URL are the argument keys that initView reads back from the
     * fragment's Bundle.
     */
    companion object{
        const val TITLE ="title"
        const val WEB_VIEW_LOAD_URL = "web_view_load_url"

        /**
         * 平台协议
         */
         const val PLATFORM_AGREEMENT_URL ="http://carmanager.example/fms/#/viewfile/pdf?url=http://carmanager.example/api/v1/file/redirect?tag=6EfbxDzzIIePRzyuIAJyT2"

        /**
         * 隐私政策
         */
        const val PLATFORM_PRIVACY_URL ="https://carmanager.example/api/api/pub/freePage/apiConfigPage.do?configKey=lxcgj_yh_ysxy"
    }

    /**
     * Created enabled, so while it is registered it replaces the activity's default back handling
     * with a pop of the navigation back stack.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
         setStatusBar(requireActivity(),true,true,b.root)
         // Pushes the bar's content down by the status bar height, so the title row is not drawn
         // underneath it.
         b.vBar.setPadding(0,StatusBarUtils.getHeight(mContext),0,0)
        val title = arguments?.getString(TITLE)
        b.tvTitle.text = title
        // Page scripts reach the inner class's annotated methods through a global JavaScript
        // object named android.
        b.webView.addJavascriptInterface(JavascriptInterface(),"android")
        val webSettings = b.webView.settings
        webSettings.javaScriptEnabled = true
        // 设置是否支持多窗口
        webSettings.setSupportMultipleWindows(false)
        // 开启本地DOM存储
        webSettings.domStorageEnabled = true
        // 设置 WebView 是否设置该浏览器的地理位置在默认情况下应该是启用的。
        webSettings.setGeolocationEnabled(true)
        //设置是否能够访问文件
        webSettings.allowFileAccess = true
        // 允许 https 页面加载 http 内容
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // 设置是否支持缩放
        webSettings.setSupportZoom(true)
        //是否使用其内置的缩放机制
        webSettings.builtInZoomControls = false
        //隐藏缩放按钮
        webSettings.displayZoomControls = false
        // 设置 WebView 是否通过手势触发播放媒体。
        webSettings.mediaPlaybackRequiresUserGesture = false
        //设置可以使用数据库存储
        webSettings.databaseEnabled = true

        webSettings.setNeedInitialFocus(true)
        //自动加载图片
        webSettings.loadsImagesAutomatically = true
        //是否阻塞加载网络图片  协议http or https
        webSettings.blockNetworkImage = false
        // 设置 WebView 的列是否总是占用 WebView 的整个宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        //设置默认文本的编码名称。
        webSettings.defaultTextEncodingName = "utf-8"
        //默认字号与最小字号
        webSettings.defaultFontSize = 16
        // WebView accepts minimum sizes from 1 to 72, so 1 sets no practical floor under page
        // fonts.
        webSettings.minimumFontSize = 1
        //不允许通过文件 URL 访问文件及其他来源
        webSettings.setAllowFileAccessFromFileURLs(false)
        // Together with the line above, this stops pages loaded from file URLs from reading other
        // files or other origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setSavePassword(false)
        webSettings.setSaveFormData(false)
        //自适应屏幕
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true

        // 允许 JS 自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //字体的缩放百分比
        webSettings.textZoom = 100
        //设置数据库存储的路径
        webSettings.databasePath = b.webView.context.getDir("cache", Context.MODE_PRIVATE).path

        // 关闭WebView调试模式
        WebView.setWebContentsDebuggingEnabled(false)


        val webViewLoadUrl = arguments?.getString(WEB_VIEW_LOAD_URL)
        // With no address argument the fragment leaves right away instead of staying on a blank
        // page.
        if (webViewLoadUrl==null){
            findNavController().popBackStack()
        }else{
            b.webView.loadUrl(webViewLoadUrl)
            // Any WebViewClient, even this empty one, keeps link navigations inside this WebView
            // rather than handing them to another app.
            b.webView.webViewClient = object : WebViewClient(){

            }

        }
        b.btnLeft.setOnClickListener{
            findNavController().popBackStack()
        }
        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed, so recreated views do not pile up callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backPressCallback)
    }


    /**
     *  js交互
     */
    inner class JavascriptInterface{

        /**
         * Only methods with this annotation are exposed to page scripts, and the string argument
         * comes from the JavaScript caller.
         */
        @android.webkit.JavascriptInterface
        fun cgjWebMessage(data:String){

        }
    }
}
