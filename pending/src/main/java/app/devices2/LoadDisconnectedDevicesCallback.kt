package app.devices2

import app.common.AppLogger
import app.core.util.LogTags
import app.response.DevicesResponse
import mainthread.AndroidSchedulers
import com.google.gson.Gson
import jb.ConsumerSingleObserver
import ob.SingleObserveOn
import oe.Call
import oe.Callback
import oe.Response
import yb.Schedulers

internal class LoadDisconnectedDevicesCallback(private val viewModel: DevicesViewModel) : Callback<String> {

                    override fun onResponse(call: Call<String>, response: Response<String>) {
                        AppLogger.logDebug("${LogTags.tag(this)}::loadDisconnectedDevices onResponse")
                        // Any status other than 200 is dropped without logging.
                        if (response.code() == 200) {
                            val gson = Gson()
                            // Gson returns null for an empty body, so the !! throws
                            // NullPointerException then.
                            val devicesResponse = gson.fromJson(response.body(), DevicesResponse::class.java)!!
                            val categoriesViewModel = CategoriesViewModel(devicesResponse, viewModel.devicesModel)
                            // Results are delivered on the main thread, so the consumers can write
                            // LiveData directly.
                            val devicesSingle = SingleObserveOn(
                                ob.a_2(categoriesViewModel).f(Schedulers.b),
                                AndroidSchedulers.mainThread()
                            )
                            // kind 0 routes a non-empty list to disconnectedDevicesLiveData;
                            // errors are only logged.
                            val observer = ConsumerSingleObserver(
                                DevicesListConsumer(viewModel, 0),
                                DisconnectedDevicesErrorHandler<Any?>(viewModel)
                            )
                            devicesSingle.subscribe(observer)
                            viewModel.disposables.c(observer)
                        }
                    }

                    override fun onFailure(call: Call<String>, t: Throwable) {
                        AppLogger.logException("${LogTags.tag(this)}::loadDisconnectedDevices onFailure", t)
                    }
                }
