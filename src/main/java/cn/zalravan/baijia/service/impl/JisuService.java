/*
 * Calls the news API with the request's fields as GET form parameters and rejects any reply whose
 * status is not 0. Each returned item is then stored under the reply's channel, unless a row with
 * the same channel, category and title already exists.
 */
package cn.zalravan.baijia.service.impl;

import cn.hutool.http.HttpUtil;
import cn.hutool.http.Method;
import cn.zalravan.baijia.entity.JisuNews;
import cn.zalravan.baijia.service.IJisuNewsService;
import cn.zalravan.baijia.service.IJisuService;
import cn.zalravan.baijia.vo.ReqJisuNewsVO;
import cn.zalravan.baijia.vo.RetJisuNewsVO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JisuService implements IJisuService {

    private final static Logger log = LoggerFactory.getLogger(JisuService.class);
    @Value("${jisu.appkey}")
    private String appkey;
    @Value("${jisu.appsecret}")
    private String appsecret;
    @Value("${jisu.url.news}")
    private String newsUrl;
    @Resource
    private IJisuNewsService jisuNewsService;

    @Override
    public RetJisuNewsVO getNews(ReqJisuNewsVO req) {
        // Writes the configured appkey into the caller's own request object before it is turned
        // into parameters.
        req.setAppkey(appkey);
        // The JSON round trip turns the request's fields into a map for form().
        String resp = HttpUtil.createRequest(Method.GET, newsUrl).form(JSON.parseObject(JSON.toJSONString(req))).execute().body();
        JSONObject ret = JSON.parseObject(resp);
        if (ret.getIntValue("status") != 0) {
            throw new RuntimeException("获取新闻出错，result:" + ret.toJSONString());
        }
        RetJisuNewsVO result = JSON.parseObject(ret.getJSONObject("result").toJSONString(), RetJisuNewsVO.class);
        for (JisuNews jisuNews : result.getList()) {
            // Every item gets a fresh id, so duplicates are caught only by the channel, category
            // and title query below.
            jisuNews.setId(IdWorker.getId());
            jisuNews.setChannel(result.getChannel());
            JisuNews oldNews = jisuNewsService.getOne(new LambdaQueryWrapper<JisuNews>().eq(JisuNews::getChannel, jisuNews.getChannel())
                    .eq(JisuNews::getCategory, jisuNews.getCategory()).eq(JisuNews::getTitle, jisuNews.getTitle()));
            if (null == oldNews) {
                jisuNewsService.save(jisuNews);
            }
        }
        // The returned result still includes items that were skipped as already stored.
        return result;
    }

}
