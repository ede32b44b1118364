/*
 * Checks whether the device has a usable network connection and downloads text from a URL.
 * ValidateConnectInternetState and GetServicePath both go through the activity returned by
 * WSWAndEngineActivity.getInstance(). GetServiceData reads the whole response synchronously on the
 * calling thread before returning.
 */
package com.zenvetix.en.gm.archermaster2.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.archermaster2.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/*
 * 网络连接设置
 */
public class NetRule {

    /**
     * 验证网络是否可以使用
     */
    public static boolean ValidateConnectInternetState() {
        // 取得网络连接服务的管理类
        ConnectivityManager connectivity = (ConnectivityManager) WSWAndEngineActivity.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 取得活动的网络连接信息
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // A null info means there is no active network; true is returned only when the network is
        // both connected and available.
        if (networkInfo != null && networkInfo.isConnected()) {
            //判断网络是否是可用状态
            return networkInfo.isAvailable();
        }
        return false;
    }

    
    public static String GetServicePath()
    {
		// The service base address comes from the service_data_path string resource, so it can
		// change without code changes.
		return WSWAndEngineActivity.getInstance().getString(R.string.service_data_path);
    }
    
    public static String GetServiceData(String url_addr) throws Exception{
        URL url = new URL(url_addr); // 取得资源对象
        URLConnection uc = url.openConnection(); 
        uc.setRequestProperty("Charset", "UTF-8");
        uc.setRequestProperty("auth", "YOUR_AUTH_TOKEN");
        // This caps only the connect phase at 20 seconds; no read timeout is set here.
        uc.setConnectTimeout(20000);
        InputStream in = uc.getInputStream(); 
        BufferedInputStream bis=new BufferedInputStream(in); 
        ByteArrayBuffer baf = new ByteArrayBuffer(50);
        int current=0;
        // Bytes are collected one at a time until read returns -1 at end of stream, then decoded
        // as UTF-8 in one go, so multibyte characters are never split.
        while((current=bis.read())!=-1){
            baf.append((byte)current);
              }
       return EncodingUtils.getString(baf.toByteArray(), "UTF-8");//将读取到的数据转换成字符后返回
    }  
}
