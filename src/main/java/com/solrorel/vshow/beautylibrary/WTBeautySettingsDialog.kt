/*
 * A bottom-anchored dialog lets the user pick beauty settings from category tabs and a horizontal
 * list of components, and writes each choice into the shared WTBeautyConfig. The categories come
 * from assets/beauty.json, with the extra modules appended when the extra module path exists. A
 * tab click fills datas and sets focusBeauty, then restores the saved choice through onItemClick.
 * onItemClick and the seek bar listener apply changes to the config according to the focused
 * category's type. show refreshes the labels, opens the first tab and registers a locale receiver;
 * dismiss unregisters it and persists the config.
 */
package com.solrorel.vshow.beautylibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivivo.wutasdk.FaceType
import com.solrorel.vshow.beautylibrary.databinding.DialogWtBeautySettingsBinding

import java.io.File
import java.io.InputStreamReader

class WTBeautySettingsDialog(context:Context,val config: WTBeautyConfig,private val imageLoader:IImageLoader,private val extraModulePath:String = "",
    extraModule: List<WTBeautyBean.Beauty> = mutableListOf()): AppCompatDialog(context,0) {
    /**
     * Inflated from the dialog's own inflater, so it exists before init sets it as the content
     * view.
     */
    val binding: DialogWtBeautySettingsBinding = DialogWtBeautySettingsBinding.inflate(layoutInflater)
    val wtBeautyBean: WTBeautyBean
    /**
     * Components of the focused tab, cleared and refilled on every tab click; the adapter reads
     * its size and items straight from here.
     */
    val datas = ArrayList<WTBeautyBean.Beauty.Component>()
    /**
     * Index into datas of the selected component. It is -1 when indexOfFirst finds no match, and
     * Int.MIN_VALUE right after a tab switch so that the next onItemClick can never equal it and
     * always runs.
     */
    var currentItemPosition = 0
    /**
     * Set by the tab listener; show clicks the first tab, so it is filled before the list or seek
     * bar can be used.
     */
    var focusBeauty: WTBeautyBean.Beauty? = null
    /**
     * Taken at construction for the first tab labels, and taken again in every show.
     */
    private var systemLanguage: String = getSystemLanguage()

    private val tabLineWidth: Int
    private val tabLineHeight: Int

    init {
        // Makes the window transparent, full width and content height, pinned to the bottom with
        // no dim behind it.
        window!!.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            it.setWindowAnimations(R.style.BSheetDialog)
            it.setDimAmount(0f)
        }
        setContentView(binding.root)

        // Initialize pixel values for tab lines
        val density = context.resources.displayMetrics.density
        // Converts dp to pixels by rounding half up, e.g. density 2.75 gives 1*2.75+0.5=3.25 → 3
        // px wide and 12*2.75+0.5=33.5 → 33 px high.
        tabLineWidth = (1.0f * density + 0.5f).toInt()
        tabLineHeight = (12.0f * density + 0.5f).toInt()

        // Tapping the content layout closes the dialog, which also persists the config through
        // dismiss.
        binding.contentLayout.setOnClickListener {
            dismiss()
        }

        // 初始化数据：从 assets 读取 beauty.json
        val inputStream = context.assets.open("beauty.json")
        val reader = InputStreamReader(inputStream)
        wtBeautyBean = JSONUtil.fromJSON(reader, WTBeautyBean::class.java) as WTBeautyBean
        // Closing the reader also closes the asset stream beneath it.
        reader.close()

        // 设置额外模块列表数据
        if (extraModulePath.isNotEmpty() && File(extraModulePath).exists()) {
            wtBeautyBean.beauty.addAll(extraModule)
        }

        // 初始化 Tab 布局
        initTabBar()

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = Adapter()
        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // onItemClick sets progress from code, which also fires this callback; skipping
                // non-user changes keeps those values from being written back to the config.
                if (!fromUser){
                    return
                }
                when(focusBeauty!!.type){
                    "Filter"->{
                        // Reads the current filter, changes only its alpha and hands it back, so
                        // the filter name and path stay as they were.
                        val filter = config.filter
                        filter.alpha = progress
                        config.setFilter(filter)
                    }
                    "Face"->{
                        // The slider value applies to the face parameter of the selected
                        // component, mapped through getFaceType.
                        config.setFaceArg(getFaceType(datas[currentItemPosition].name),progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    private val onItemClickListener = View.OnClickListener {
        // The tag is the adapter position, set in onBindViewHolder.
        onItemClick(it.tag as Int)
    }

    /**
     * On a locale change the dialog closes; the new labels are applied by updateTabBarLanguage on
     * the next show.
     */
    private val localeChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            dismiss()
        }
    }

    override fun show() {
        // Hidden first, then the first tab's click shows it again if that category has a non-zero
        // adjustment.
        binding.seekBar.visibility = View.GONE
        systemLanguage = getSystemLanguage()
        updateTabBarLanguage()
        // Child 0 is always a tab because dividers only sit between tabs. The click rebuilds the
        // list and restores the saved selection on every show.
        binding.tabBar.getChildAt(0).performClick()

        for (i in 0 until binding.tabBar.childCount) {
            val view = binding.tabBar.getChildAt(i)
            if (view is TextView) {
                PressEffectUtil.addPressEffect(view)
            }
        }
        // 注册语言变化广播接收器
        context.registerReceiver(localeChangedReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
        // Registration comes before showing and is paired with the unregister in dismiss.
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        context.unregisterReceiver(localeChangedReceiver)
        // The config is persisted on each dismissal, whether by tap, locale change or outside
        // code.
        config.persistenceAllConfigs()
    }

    private fun initTabBar() {
        // One listener serves every tab; the view's tag holds its index in wtBeautyBean.beauty.
        val listener = View.OnClickListener { view ->
            for (i in 0 until binding.tabBar.childCount) {
                val child = binding.tabBar.getChildAt(i)
                // Divider views are cleared too, so only the clicked tab stays selected.
                child.isSelected = false
            }
            view.isSelected = true

            datas.clear()
            val position = view.tag as Int
            val beauty = wtBeautyBean.beauty[position]
            datas.addAll(beauty.components)
            focusBeauty = beauty

            binding.seekBar.visibility = if (beauty.adjustment==0) View.GONE else View.VISIBLE

            binding.recyclerView.adapter!!.notifyDataSetChanged()
            // Posted so it runs after the data change is laid out. It reads currentItemPosition
            // when it runs, after onItemClick has set it, so it scrolls to the restored item, or
            // to 0 when that index is negative.
            binding.recyclerView.post {
                binding.recyclerView.smoothScrollToPosition(if (currentItemPosition > 0) currentItemPosition else 0)
            }
            // Forces the onItemClick below to apply its index even if it equals the previous tab's
            // position.
            currentItemPosition = Int.MIN_VALUE

            // 刷新当前已选择状态
            val index = when (beauty.type) {
                "Filter" -> {
                    val filter = config.filter
                    // -1 when the active filter is not in this tab; onItemClick then records -1,
                    // so no item is highlighted and nothing is applied.
                    beauty.components.indexOfFirst { it.name == filter.name }
                }

                "Sticker" -> {
                    // 检查当前 sticker 是否在可用贴纸列表中
                    val currentSticker = config.sticker
                    beauty.components.indexOfFirst { it.name == currentSticker.name }
                }

                "Face" -> {
                    // 恢复 a_style 的 index
                    if (beauty.name == "a_style") {
                        // Falls back to -1 when no style is set, so no style item is highlighted.
                        config.style?.position ?: -1
                    } else 0
                }

                else -> 0
            }
            // Re-applies the restored choice: for a_beauty with index 0 it loads the first
            // component's value into the seek bar, and for a_style it sets the style again.
            onItemClick(index)
        }

        // Tabs and dividers are interleaved: 3 tabs give children tab0, line, tab1, line, tab2.
        // Child indexes therefore differ from beauty indexes, which is why the tag is used.
        for (i in wtBeautyBean.beauty.indices) {
            val view = createTabView()
            view.text = getTabDisplayName(wtBeautyBean.beauty[i])
            view.tag = i
            binding.tabBar.addView(view)
            view.setOnClickListener(listener)

            if (i != wtBeautyBean.beauty.size - 1) binding.tabBar.addView(createTabLine())
        }
    }

    private fun createTabView(): TextView {
        val textView = TextView(context)
        // A color state list, so the text color follows the isSelected flag set by the tab
        // listener.
        textView.setTextColor(ContextCompat.getColorStateList(context,R.color.wt_beauty_tab_text_color))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        textView.gravity = Gravity.CENTER
        textView.isFocusable = true
        textView.isClickable = true

        // Zero width with weight 1 shares the bar equally among the tabs; the dividers keep their
        // fixed pixel size.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        textView.layoutParams = layoutParams

        return textView
    }

    private fun createTabLine(): View {
        val view = View(context)
        view.setBackgroundColor(0xFF444444.toInt())

        view.layoutParams = LinearLayout.LayoutParams(tabLineWidth, tabLineHeight)

        return view
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val inflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = inflater.inflate(R.layout.wt_beauty_list_item, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val component = datas[position]
            holder.nameView.text = getComponentDisplayName(component)
            // Only the item at currentItemPosition is drawn as selected; -1 and Int.MIN_VALUE
            // match no row.
            val isSelect = position == currentItemPosition
            if (isSelect) {
                // A selected item shows its hover icon on a transparent background if it has one,
                // or else its normal icon on the item background. Icons come from assets when
                // extra is 0, or else from extraModulePath/icons.
                if (component.iconHover.isNotEmpty()){
                    val path = if (focusBeauty!!.extra == 0) {
                        "file:///android_asset/icons/${component.iconHover}"
                    }else{
                        "$extraModulePath/icons/${component.iconHover}"
                    }
                    imageLoader.displayImage(path, holder.iconView)
                    holder.iconView.setBackgroundColor(Color.TRANSPARENT)
                }else{
                    val path = if (focusBeauty!!.extra == 0) {
                        "file:///android_asset/icons/${component.icon}"
                    }else{
                        "$extraModulePath/icons/${component.icon}"
                    }
                    imageLoader.displayImage(path, holder.iconView)
                    holder.iconView.setBackgroundResource(R.drawable.wt_beauty_item_icon_bg)
                }
            } else {
                // Unselected rows load the normal icon from the same source chosen by extra.
                val path = if (focusBeauty!!.extra == 0) {
                    "file:///android_asset/icons/${component.icon}"
                }else{
                    "$extraModulePath/icons/${component.icon}"
                }
                imageLoader.displayImage(path, holder.iconView)
            }
            holder.iconView.isSelected = isSelect
            holder.nameView.isSelected = isSelect

            // Read back by onItemClickListener to find which component was tapped.
            holder.itemView.tag = position
        }
        /**
         * Press effects are attached only while a row is on screen and removed when it leaves.
         */
        override fun onViewAttachedToWindow(holder: ViewHolder) {
            PressEffectUtil.addPressEffect(holder.itemView)
        }

        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            PressEffectUtil.removePressEffect(holder.itemView)
        }
    }

    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val nameView: TextView = itemView.findViewById(R.id.name)

        init {
            itemView.isFocusable = true
            itemView.isSelected = true
            itemView.setOnClickListener(onItemClickListener)
        }
    }

    /**
     * Does nothing when the position is unchanged; otherwise records it, applies it by the focused
     * category's type and redraws the list to move the highlight.
     */
    internal fun onItemClick(position: Int) {
        if (position == currentItemPosition) {
            return
        }
        currentItemPosition = position

        when (focusBeauty?.type) {
            "Face" -> {
                when(focusBeauty!!.name){
                    "a_beauty"->{
                        // Only moves the slider to the stored value; the config changes later when
                        // the user drags it.
                        binding.seekBar.progress = config.getFaceArg(getFaceType(datas[currentItemPosition].name))
                    }
                    //风格
                    "a_style"->{
                        if (currentItemPosition >= 0) {
                            config.setStyle(datas[currentItemPosition].style)
                        }
                    }
                }
            }
            "Filter" -> if (position >= 0) {
                val filter = config.filter
                val component = datas[position]
                // Re-selecting the active filter keeps its alpha; any other filter starts at alpha
                // 64, with its files under extraModulePath/filter/<name>.
                if (filter.name == component.name) {
                    binding.seekBar.progress = filter.alpha
                } else {
                    // 创建一个新的 Filter 对象来应用滤镜
                    val newFilter = WTBeautyConfig.Filter(component.name,
                        "$extraModulePath/filter/${component.name}",
                        64
                    )
                    // Set from code, so the seek bar listener ignores it, and only setFilter
                    // applies the new filter.
                    binding.seekBar.progress = newFilter.alpha
                    config.setFilter(newFilter)
                }
            }

            "Sticker" -> if (currentItemPosition >= 0) {
                // Stickers live in extraModulePath/sticker/<name>/<name>.json. The lines are
                // joined with a newline after each, e.g. "a","b" gives "a\nb\n". An empty name or
                // a missing file gives empty content.
                val name = datas[currentItemPosition].name
                val path = "$extraModulePath/sticker/$name"
                //兼容无贴纸的情况
                var content = ""
                if (name.isNotEmpty()){
                    val jsonFile = File(path,"$name.json")
                    if (jsonFile.exists()){
                        content = jsonFile.readLines().joinToString("") { "$it\n" }
                    }

                }
                config.setSticker(WTBeautyConfig.Sticker(name,content,path))
            }
        }
        // Redraws every row, so both the old and the new selection update.
        binding.recyclerView.adapter!!.notifyDataSetChanged()
    }
    
    /**
     * 将字符串类型转换为 FaceType 枚举
     */
    private fun getFaceType(type: String): FaceType {
        // Any name not listed here maps to DA_YAN.
        return when (type) {
            "a_xiaolian" -> FaceType.XIAO_LIAN
            "a_shoulian" -> FaceType.SHOU_LIAN
            "a_xiaba" -> FaceType.XIA_BA
            "a_shoubi" -> FaceType.SHOU_BI
            "a_mopi" -> FaceType.MO_PI
            "a_zuixing" -> FaceType.ZUI_XING
            else -> FaceType.DA_YAN
        }
    }

    private fun getComponentDisplayName(component: WTBeautyBean.Beauty.Component): String {
        // 获取主语言代码（忽略地区）
        val languageCode = systemLanguage.split("_")[0]
        // Uses the part before the first underscore, e.g. "zh_TW_#Hant" gives "zh", and the "Hant"
        // check then picks Traditional Chinese. Java's Locale reports Indonesian as "in", which is
        // why that key is used.
        return when (languageCode) {
            "zh" -> {
                if (systemLanguage.contains("Hant")) {
                    component.labelZhHant
                } else {
                    component.labelZhHans
                }
            }
            "vi" -> component.labelVi
            "in" -> component.labelId
            "th" -> component.labelTh
            "ms" -> component.labelMs
            else -> component.label
        }
    }

    private fun getTabDisplayName(tab: WTBeautyBean.Beauty): String {
        // 获取主语言代码（忽略地区）
        val languageCode = systemLanguage.split("_")[0]
        
        // Uses the same language rules as getComponentDisplayName, applied to the tab labels.
        return when (languageCode) {
            "zh" -> {
                if (systemLanguage.contains("Hant")) {
                    tab.labelZhHant
                } else {
                    tab.labelZhHans
                }
            }
            "vi" -> {
                tab.labelVi
            }
            "in" -> {
                tab.labelId
            }
            "th" -> {
                tab.labelTh
            }
            "ms" -> {
                tab.labelMs
            }
            else -> {
                tab.label
            }
        }
    }

    /**
     * 获取系统语言（带国家）
     * 返回格式示例："zh_CN", "en_US", "vi_VN"
     * 对于中文，额外区分繁简体：
     * - 简体中文（中国大陆、新加坡等）：zh_CN_#Hans, zh_SG_#Hans
     * - 繁体中文（台湾、香港、澳门）：zh_TW_#Hant, zh_HK_#Hant, zh_MO_#Hant
     */
    private fun getSystemLanguage(): String {
        // From Android N onward, the first entry in the locale list is used.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }

        // Locale.toString gives language_country and adds _#script when a script is set, e.g.
        // "zh_TW_#Hant".
        var language = locale.toString()

        // 如果是中文，区分繁简体
        if (locale.language == "zh" && !language.contains("_#Han")) {
            // When no script is present, the country decides it: TW gives "zh_TW_#Hant", CN gives
            // "zh_CN_#Hans", and an empty country gives "zh__#Hans".
            val country = locale.country
            // 繁体中文地区：台湾、香港、澳门
            language = if (country == "TW" || country == "HK" || country == "MO") {
                "zh_$country" + "_#Hant"
            } else {
                // 其他地区（包括大陆、新加坡等）默认为简体中文
                "zh_$country" + "_#Hans"
            }
        }

        return language
    }

    /**
     * 更新 TabBar 的语言显示
     */
    private fun updateTabBarLanguage() {
        // Only TextViews are tabs, so the dividers are skipped; each tab's tag points back to its
        // beauty entry.
        for (i in 0 until binding.tabBar.childCount) {
            val view = binding.tabBar.getChildAt(i)
            if (view is TextView) {
                // 更新 TabBar 中 TextView 的语言显示
                view.text = getTabDisplayName(wtBeautyBean.beauty[view.tag as Int])
            }
        }
    }

}
