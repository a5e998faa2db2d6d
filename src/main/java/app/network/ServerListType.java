/*
 * Gson type token that lets getCloseServers parse a JSON array into List<ServerInfo>.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.speedtest.model.ServerInfo;

public class ServerListType extends TypeToken<List<ServerInfo>>
{

}
