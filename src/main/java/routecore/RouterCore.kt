package routecore

import android.app.Application
import android.os.Handler
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.thread.DefaultPoolExecutor
import com.alibaba.android.arouter.utils.DefaultLogger
import java.util.concurrent.ThreadPoolExecutor

/**
 * What RouterInitializer keeps of the router's start: its logger, the application, the route
 * loading executor, the ready flag, the main handler and the interceptor service.
 */
object RouterCore {
    @JvmField var logger: ILogger = DefaultLogger("ARouter::")
    @JvmField var application: Application? = null
    @JvmField var routerConfig: ThreadPoolExecutor = DefaultPoolExecutor.getInstance()
    @JvmField @Volatile var ready: Boolean = false
    @JvmField var mainHandler: Handler? = null
    @JvmField var interceptorService: InterceptorService? = null
}
