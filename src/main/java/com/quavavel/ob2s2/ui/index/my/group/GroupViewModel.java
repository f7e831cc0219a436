/*
 * Passes group-screen requests (team statistics, invitation codes, members, sub-reports,
 * invitation deletion, image upload) to one Webservice and returns its LiveData unchanged. One
 * `page` counter is shared by the three paged lists. Each first-page method sets it to 1 and each
 * "add" method increments it before requesting. The view model also keeps a selected code row and
 * an image path for callers to set and read.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.MemberEntity;
import com.quavavel.ob2s2.data.db.entity.group.StatementEntity;
import com.quavavel.ob2s2.data.db.entity.group.StatisticalEntity;
import com.example.obs.applibrary.http.WebResponse;

import java.io.File;
import java.util.List;

public class GroupViewModel extends AndroidViewModel
{
    private Webservice webservice;
    private String pageSize = "12";
    private String fmUrl; //图片路径
    /**
     * Shared by the code, member and sub-report lists. For example, codeList sets it to 1 and two
     * addcodeList calls make it 3. A getMembersForPage call in between resets it to 1, so the next
     * addcodeList would ask for page 2.
     */
    private int page;
    private CodeEntity.RowsBean select;

    public CodeEntity.RowsBean getSelect() {
        return select;
    }

    public void setSelect(CodeEntity.RowsBean select)
    {
        this.select = select;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getFmUrl() {
        return fmUrl;
    }

    public void setFmUrl(String fmUrl) {
        this.fmUrl = fmUrl;
    }

    public GroupViewModel(Application application)
    {
        super(application);
        // Each view model instance builds its own Webservice in the constructor.
        webservice = new Webservice();
    }

    /**
     * 获取团队统计
     */
    public LiveData<WebResponse<StatisticalEntity>> getSupGroup(String account, String pageSize)
    {
        return webservice.getSupGroup(account,pageSize);
    }

    /**
     * 获取邀请码列表
     */
    public LiveData<WebResponse<CodeEntity>> codeList(String state, String searchContent){
        page = 1;
        return webservice.codeList(page, state,searchContent);
    }

    /**
     * 获取邀请码列表（下一页）
     */
    public LiveData<WebResponse<CodeEntity>> addcodeList(String state, String searchContent){
        // Increments before the request, so the first call after codeList asks for page 2. There
        // is no upper bound, and an empty page does not stop further increments.
        page = page + 1;
        return webservice.codeList(page, state,searchContent);
    }

    /**
     * 获取成员列表
     */
    public LiveData<WebResponse<MemberEntity>> getMembersForPage(String type){
        page = 1;
        // The member endpoint takes the page as a String, while codeList passes the int directly.
        return webservice.getMembersForPage(String.valueOf(page),type);
    }

    /**
     * 获取成员列表（下一页）
     */
    public LiveData<WebResponse<MemberEntity>> getMembersForaddPage(String type){
        page = page + 1;
        return webservice.getMembersForPage(String.valueOf(page),type);
    }

    /**
     * 获取下级报表
     */
    public LiveData<WebResponse<List<StatementEntity>>> loadSubReport(String type, String group){
        page = 1;
        return webservice.loadSubReport(String.valueOf(page),type,group);
    }

    /**
     * 删除邀请码
     */
    public LiveData<WebResponse> deleteUserInviteCode(String id){
        // Does not read or change `page`, so deleting a code leaves the current paging position as
        // it was.
        return webservice.deleteUserInviteCode(id);
    }

    /**
     * 获取下级报表（下一页）
     */
    public LiveData<WebResponse<List<StatementEntity>>> addloadSubReport(String type, String group){
        page = page + 1;
        return webservice.loadSubReport(String.valueOf(page),type,group);
    }

    public  LiveData<WebResponse<CodeEntity.RowsBean>> upImage(File f, String type) {
        return webservice.upImage(f, type);
    }
}
