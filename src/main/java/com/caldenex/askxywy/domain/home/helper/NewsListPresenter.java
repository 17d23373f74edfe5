/*
 * Fetches paged news lists for four fixed tabs, keeps the results per tab and reports progress
 * through ListCallback. loadTab and reload fetch the first page (act 2, index 0). loadMore fetches
 * the next page (act 1), keyed by the last cached item's intime and a page counter. All three
 * route responses through appendItems, which turns whichever list the response carries into
 * NewsListBean items. newsCache, lastIntimes and pageNumbers are shared by every tab and keyed by
 * the tab text. Call loadTab or reload before loadMore so a page number and index exist; otherwise
 * loadMore sends page 1 with the index "null".
 */
package com.caldenex.askxywy.domain.home.helper;

import android.app.Activity;

import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.model.entity.Entity1851;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 资讯列表请求层
 */

public class NewsListPresenter{

    /**
     * 资讯数据获取和加载回调
     */
    public interface ListCallback{
        /**
         * loadTab时调用
         */
        void onLoadStart();

        /**
         * loadTab请求失败时调用
         */
        void onLoadFailed();

        /**
         * reload请求失败时调用
         */
        void onReloadFailed();

        /**
         * reload返回最新数据并加载完成时调用
         */
        void onReloadSuccess();

        /**
         * loadTab或加载更多完成时调用
         */
        void onLoadSuccess();

        /**
         * 加载更多失败或没有更多数据时调用
         */
        void onLoadMoreFailed();
    }
    /**
     * May be null; every callback call below is guarded, so requests still update the caches
     * without a listener.
     */
    private ListCallback callback;
    /**
     * Passed to RequestHelper.checkResponse and used to show failure toasts.
     */
    private Activity activity;
    public NewsListPresenter(ListCallback callback, Activity activity){
        this.callback=callback;
        this.activity=activity;
    }

    /*************************************************************************************
     ***                            经验、养生、两性、健康头条  -> start ***
     ************************************************************************************/
    //key是tab的text
    private HashMap<String, LinkedList<NewsListBean>> newsCache=new HashMap<>();
    /**
     * Per tab, String.valueOf of the last cached item's intime; sent as the index of the next
     * loadMore request.
     */
    private HashMap<String,String> lastIntimes=new HashMap<>();
    /**
     * Per tab, the last page loaded successfully: 1 after loadTab or reload, then raised by one
     * per successful loadMore.
     */
    private HashMap<String,Integer> pageNumbers=new HashMap<>();

    //每次请求条数
    private final int pageSize=20;

    /**
     * @param tab 切换Tab时,获取TagList荐列表
     */
    public void loadTab(final String tab){
        // A null tab returns at once, with no callback at all.
        if(tab==null)return;
        // Fires before the tab text is matched, so an unknown tab gets onLoadStart but no request
        // and no later callback.
        if(callback!=null)callback.onLoadStart();

        ResponseCallback responseCallback=new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                if(RequestHelper.checkResponse(activity,data,false)){
                    Entity1851 entity1851=(Entity1851) data.getData();
                    // Appends rather than replaces, so a second successful loadTab for the same
                    // tab adds the first page to the list already held.
                    appendItems(entity1851,tab);
                    // Runs before lastIntimes and pageNumbers are updated below, so a loadMore
                    // issued from inside this callback still sees the previous values.
                    if(callback!=null)callback.onLoadSuccess();

                    // A stored list is never empty, because appendItems only stores lists with at
                    // least one item, so getLast cannot fail here.
                    if(newsCache.get(tab)!=null){
                        String intime=String.valueOf(newsCache.get(tab).getLast().getIntime());
                        lastIntimes.put(tab,intime);
                    }
                    // Reset to 1 even when the response produced no items, so the next loadMore
                    // asks for page 2.
                    pageNumbers.put(tab,1);

                }else {
                    // Only a non-empty server message is shown; the callback fires either way.
                    String msg=data.getMsg();
                    if(msg!=null&&msg.length()>0){
                        ToastUtils.showLong(activity,msg);
                    }
                    if(callback!=null)callback.onLoadFailed();
                }
            }
        };

        // Each tab maps to a server query: 经验 uses method 2, 养生 method 1 with type 1, 两性 method 1
        // with type 2, 健康头条 method 3. The same mapping is repeated in loadMore and reload.
        if(tab.equals("经验")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","2");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");
        }else if(tab.equals("养生")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","1");
            params.put("type","1");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");
        }else if(tab.equals("两性")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","1");
            params.put("type","2");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");

        }else if(tab.equals("健康头条")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","3");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");

        }
    }

    /**
     * Returns the cached list itself, so changes the caller makes to it also change the cache;
     * null for a null tab or a tab with nothing loaded.
     */
    public List<NewsListBean> getNews(String tab){
        if(tab==null)return null;
        return newsCache.get(tab);
    }

    /**
     * 加载更多,获取TagList荐列表
     */
    public void loadMore(final String tab){
        // Unlike loadTab, no onLoadStart is sent; the caller only hears back through onLoadSuccess
        // or onLoadMoreFailed.
        if(tab==null)return;


        ResponseCallback responseCallback=new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                if(RequestHelper.checkResponse(activity,data,false)){
                    // The check below passes only for method 1 with a non-empty cms_list, method 2
                    // with a non-empty health_list, or method 3 with non-empty feed views. For
                    // example, method 3 with zero views gives onLoadMoreFailed and leaves the page
                    // number and intime unchanged.
                    Entity1851 entity1851=(Entity1851) data.getData();
                    //判断返回没有数据,是否为空
                    if((entity1851.getData()==null||entity1851.getData().getData() ==null||entity1851.getData().getData().getMethod()!=1||entity1851.getData().getData().getCms_list() ==null||entity1851.getData().getData().getCms_list().size()<=0)
                            &&(entity1851.getData()==null||entity1851.getData().getData() ==null||entity1851.getData().getData().getMethod()!=2||entity1851.getData().getData().getHealth_list() ==null||entity1851.getData().getData().getHealth_list().size()<=0)
                            &&(entity1851.getData()==null||entity1851.getData().getData() ==null||entity1851.getData().getData().getMethod()!=3||entity1851.getData().getData().getFeed_list() ==null||entity1851.getData().getData().getFeed_list().getViews() ==null||entity1851.getData().getData().getFeed_list().getViews().size()<=0)){
                        //为空
                        if(callback!=null)callback.onLoadMoreFailed();
                        return;
                    }
                    appendItems(entity1851,tab);
                    if(callback!=null)callback.onLoadSuccess();

                    // The check above guarantees at least one new item, so the tab's list exists
                    // and is non-empty here.
                    String intime=String.valueOf(newsCache.get(tab).getLast().getIntime());
                    lastIntimes.put(tab,intime);

                    // The new page is the stored value plus one, not the page that was sent; with
                    // no stored entry the counter stays absent, so the next loadMore again sends
                    // page 1.
                    if(!(pageNumbers.get(tab)==null)){
                        int nextPage=pageNumbers.get(tab)+1;
                        pageNumbers.put(tab,nextPage);
                    }


                }else {
                    String msg=data.getMsg();
                    if(msg!=null&&msg.length()>0){
                        ToastUtils.showLong(activity,msg);
                    }
                    if(callback!=null)callback.onLoadMoreFailed();
                }
            }
        };

        //上一页最后一条数据的intime
        String lastIntime = String.valueOf(lastIntimes.get(tab));

        // With page 1 stored, nextPage is 2; with no entry it is 1. The index above becomes the
        // text "null" when no intime was recorded for the tab.
        Integer pageNumber=pageNumbers.get(tab);
        int nextPage=1;
        if (!(pageNumber==null)){
            nextPage=pageNumber+1;
        }

        // act 1 with the last intime as index and an explicit page fetches the continuation;
        // method and type match loadTab for each tab.
        if(tab.equals("经验")){

            HashMap<String,String> params=new HashMap<>();
            params.put("act","1");
            params.put("method","2");
            params.put("index",String.valueOf(lastIntime));
            params.put("pagesize",String.valueOf(pageSize));
            params.put("page",String.valueOf(nextPage));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");
        }else if(tab.equals("养生")){

            HashMap<String,String> params=new HashMap<>();
            params.put("act","1");
            params.put("method","1");
            params.put("type","1");
            params.put("index",String.valueOf(lastIntime));
            params.put("pagesize",String.valueOf(pageSize));
            params.put("page",String.valueOf(nextPage));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");
        }else if(tab.equals("两性")){

            HashMap<String,String> params=new HashMap<>();
            params.put("act","1");
            params.put("method","1");
            params.put("type","2");
            params.put("index",String.valueOf(lastIntime));
            params.put("pagesize",String.valueOf(pageSize));
            params.put("page",String.valueOf(nextPage));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");

        }else if(tab.equals("健康头条")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","1");
            params.put("method","3");
            params.put("index",String.valueOf(lastIntime));
            params.put("pagesize",String.valueOf(pageSize));
            params.put("page",String.valueOf(nextPage));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback, "");

        }
    }

    /**
     * 将返回的数据转换为NewsListBean,追加到对应tab的缓存中
     */
    private void appendItems(Entity1851 response, String tab){
        // Built first and merged into the cache only at the end, so a response that yields nothing
        // leaves the cache untouched.
        LinkedList<NewsListBean> newResponses=new LinkedList<>();
        // Dispatches on the method value in the response body, not on the tab; any value other
        // than 1, 2 or 3 produces no items.
        if(response.getData().getData().getMethod()==1){
            List<Entity1851.DataBeanX.DataBean.CmsListBean> responses = response.getData().getData().getCms_list();
            if(responses!=null&&responses.size()>0) {

                for (Entity1851.DataBeanX.DataBean.CmsListBean data : responses) {
                    NewsListBean newResponse = new NewsListBean();
                    List<String> thumbs = new ArrayList<>();

                    // At most one image per item comes from this source, and empty strings are
                    // dropped.
                    if (data.getImg() != null && data.getImg().length() > 0) {
                        thumbs.add(data.getImg());
                    }

                    // Zero to two images give model 1 and more than two give model 2; since thumbs
                    // holds at most one image here, these items are always model 1.
                    if (thumbs.size() == 0 || thumbs.size() == 1 || thumbs.size() == 2) {
                        newResponse.setModel(1);
                    } else if (thumbs.size() > 2) {
                        newResponse.setModel(2);
                    }

                    newResponse.setTab(tab);
                    newResponse.setTitle(data.getTitle());
                    newResponse.setTime(data.getPubdate());
                    newResponse.setMeidaName("示例健康平台");
                    // The tracking parameter is joined with "&", so this assumes arcurl already
                    // has a query string; the method 2 branch uses "?" instead.
                    newResponse.setUrl(data.getArcurl()+"&fromurl=wys_app");

                    if(thumbs.size()>0){
                        List<String> photos=new ArrayList<>();
                        for(String image:thumbs){
                            photos.add(image);
                        }
                        newResponse.setPhoto(photos);
                    }

                    newResponses.add(newResponse);
                }
            }
        }else if(response.getData().getData().getMethod()==2){
            List<Entity1851.DataBeanX.DataBean.HealthListBean> responses = response.getData().getData().getHealth_list();
            if(responses!=null&&responses.size()>0) {

                for (Entity1851.DataBeanX.DataBean.HealthListBean data : responses) {
                    NewsListBean newResponse = new NewsListBean();
                    List<String> thumbs = new ArrayList<>();

                    if (data.getImg() != null && data.getImg().length() > 0) {
                        thumbs.add(data.getImg());
                    }

                    if (thumbs.size() == 0 || thumbs.size() == 1 || thumbs.size() == 2) {
                        newResponse.setModel(1);
                    } else if (thumbs.size() > 2) {
                        newResponse.setModel(2);
                    }

                    newResponse.setTab(tab);
                    newResponse.setTitle(data.getTitle());
                    newResponse.setTime(data.getCreatetime());
                    newResponse.setMeidaName("示例健康平台");
                    // Joined with "?", unlike the method 1 and method 3 branches, which use "&".
                    newResponse.setUrl(data.getWap_url()+"?fromurl=wys_app");

                    if(thumbs.size()>0){
                        List<String> photos=new ArrayList<>();
                        for(String image:thumbs){
                            photos.add(image);
                        }
                        newResponse.setPhoto(photos);
                    }

                    newResponses.add(newResponse);
                }
            }
        }else if(response.getData().getData().getMethod()==3){
            // Method 3 items come from the feed list's views, and each view carries its content in
            // t_json.
            List<Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean> responses = response.getData().getData().getFeed_list().getViews();
            if(responses!=null&&responses.size()>0) {
                for (Entity1851.DataBeanX.DataBean.FeedListBean.ViewsBean data : responses) {
                    NewsListBean newResponse = new NewsListBean();
                    // The image list is used as is, so three images give model 2 while one or two
                    // give model 1.
                    List<String> thumbs = data.getT_json().getImage();

                    if (thumbs.size() == 0 || thumbs.size() == 1 || thumbs.size() == 2) {
                        newResponse.setModel(1);
                    } else if (thumbs.size() > 2) {
                        newResponse.setModel(2);
                    }

                    newResponse.setTab(tab);
                    newResponse.setTitle(data.getT_json().getTitle());
                    newResponse.setId(String.valueOf(data.getId()));
                    newResponse.setCreatetime(data.getCreatetime());
                    newResponse.setMeidaName(data.getT_json().getName());
                    newResponse.setUrl(data.getT_json().getUrl()+"&fromurl=wys_app");
                    // Only this branch sets intime, and it is the value loadTab, loadMore and
                    // reload record as the tab's last intime.
                    newResponse.setIntime(data.getIntime());

                    if(thumbs.size()>0){
                        List<String> photos=new ArrayList<>();
                        for(String image:thumbs){
                            photos.add(image);
                        }
                        newResponse.setPhoto(photos);
                        // The thumb list holds the share image when present; it may be empty, and
                        // it is set only when the item has at least one image.
                        List<String> thumb=new ArrayList<>();
                        if(data.getT_json().getShare()!=null&&data.getT_json().getShare().getImg()!=null){
                            thumb.add(data.getT_json().getShare().getImg());
                        }
                        newResponse.setThumb(thumb);
                    }
                    // Share text and link are set whenever share data exists, even for items
                    // without images.
                    if(data.getT_json().getShare()!=null){
                        newResponse.setShareContent(data.getT_json().getShare().getContent());
                        newResponse.setShareLink(data.getT_json().getShare().getLink()+"&fromurl=wys_app");
                    }

                    newResponses.add(newResponse);
                }
            }
        }

        // Holds the tab's existing list, or null the first time the tab gets items.
        LinkedList<NewsListBean> responseList=newsCache.get(tab);

        // An empty batch leaves the map unchanged, which keeps any stored list non-empty.
        if(newResponses.size()>0){
            if(responseList==null){
                newsCache.put(tab, newResponses);
            }else {
                responseList.addAll(newResponses);
                newsCache.put(tab, responseList);
            }
        }

    }

    /**
     * @param tab 获取最新的首条数据
     */
    public void reload(final String tab){
        // A null tab returns without any callback.
        if(tab==null)return;

        ResponseCallback responseCallback=new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                // checkResponse gets true here where loadTab and loadMore pass false.
                if(RequestHelper.checkResponse(activity,data,true)){
                    // Clears every tab's cache, intime and page, not only this tab's, so other
                    // tabs come back empty from getNews until loaded again.
                    newsCache.clear();
                    lastIntimes.clear();
                    pageNumbers.clear();

                    Entity1851 entity1851=(Entity1851) data.getData();
                    appendItems(entity1851,tab);
                    if(callback!=null)callback.onReloadSuccess();

                    if(newsCache.get(tab)!=null){
                        String intime=String.valueOf(newsCache.get(tab).getLast().getIntime());
                        lastIntimes.put(tab,intime);
                    }
                    // Set even if the reloaded page produced no items, matching loadTab.
                    pageNumbers.put(tab,1);

                }else {
                    String msg=data.getMsg();
                    if(msg!=null&&msg.length()>0){
                        ToastUtils.showLong(activity,msg);
                    }
                    // On failure the cleared-on-success maps are left as they were, so the
                    // previous list stays available.
                    if(callback!=null)callback.onReloadFailed();
                }
            }
        };

        // Sends the same first-page parameters as loadTab; only the handling of the response
        // differs.
        if(tab.equals("经验")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","2");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");
        }else if(tab.equals("养生")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","1");
            params.put("type","1");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");
        }else if(tab.equals("两性")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","1");
            params.put("type","2");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");

        }else if(tab.equals("健康头条")){
            HashMap<String,String> params=new HashMap<>();
            params.put("act","2");
            params.put("method","3");
            params.put("index",String.valueOf(0));
            params.put("pagesize",String.valueOf(pageSize));

            RequestDispatcher.request(13, params, null, Entity1851.class, responseCallback,"");

        }
    }



    /*************************************************************************************
     ***                            经验、养生、两性、健康头条  -> end ***
     ************************************************************************************/


}
