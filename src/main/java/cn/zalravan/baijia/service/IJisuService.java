/*
 * Fetches one page of news for the requested channel and offset.
 */
package cn.zalravan.baijia.service;

import cn.zalravan.baijia.vo.ReqJisuNewsVO;
import cn.zalravan.baijia.vo.RetJisuNewsVO;

public interface IJisuService {

    RetJisuNewsVO getNews(ReqJisuNewsVO req);

}
