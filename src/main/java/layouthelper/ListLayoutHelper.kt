package layouthelper

/** vlayout's plain list layout, under the name the adapters use. */
typealias ListLayoutHelper = com.alibaba.android.vlayout.layout.LinearLayoutHelper
