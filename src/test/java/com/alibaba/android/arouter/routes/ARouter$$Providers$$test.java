package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lanlatra.novel.LostRoutes;

import java.util.Map;

/** Found by ARouter's init like the generated provider groups: routes with no screen reach LostRoutes. */
public class ARouter$$Providers$$test implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put(DegradeService.class.getName(), LostRoutes.META);
    }
}
