/*
 * Startup template for server modules. start runs the parent's start and registers the default
 * namespace. It then hands each list from the abstract methods to its registry: StableFactory
 * receives the client script and style lists, and WebUnitManager receives the unit test scripts.
 */
package com.fr.module;

import com.fr.base.DefaultNameSpace;
import com.fr.stable.bridge.StableFactory;
import com.fr.stable.web.WebletCreator;
import com.fr.stable.web.core.Service;
import com.fr.web.core.LoginUIExecutor;
import com.fr.web.core.LoginUIExecutorRegistry;
import com.fr.web.core.ReportDispatcher;
import com.fr.web.factory.WebUnitManager;
import com.fr.web.factory.WebletFactory;

public abstract class ServerModule extends TopModule {
	public void start() {
		super.start();
		StableFactory.registerDefaultNameSpace(DefaultNameSpace.getInstance());
		ReportDispatcher.registerGroupService(service4Register());
		// Each creator is registered separately. A null array would make this loop throw, so an
		// implementation must return an empty array instead.
		WebletCreator[] creators = webletCreator4Register();
		for (WebletCreator creator : creators) {
			WebletFactory.registerWebletCreator(creator);
		}
		StableFactory.registerFiles4WebClient(getFiles4WebClient());
		StableFactory.registerChartFiles4WebClient(getChartFiles4WebClient());
		StableFactory.registerChartFiles4IEWebClient(getChartFiles4IEWebClient());
		StableFactory.registerFiles4MobileWebClient(getFiles4MobileWebClient());
		StableFactory.registerCssFiles4WebClient(getCssFiles4WebClient());
		StableFactory.registerCssFiles4MobileWebClient(getCssFiles4MobileWebClient());
		WebUnitManager.getInstance().registerFiles4WebUnitTest(getFiles4WebUnitTest());

		// The login UI executor is optional: the default below returns null, and in that case
		// nothing is registered.
		if(loginUIExecutor4Register() != null){
			LoginUIExecutorRegistry.registerLoginUIExecutor(loginUIExecutor4Register());
		}
	}

	public abstract Service[] service4Register();
	
	public abstract WebletCreator[] webletCreator4Register();

	public abstract String[] getFiles4WebUnitTest();

	public abstract String[] getFiles4WebClient();

	public abstract String[] getChartFiles4WebClient();	
	
	public abstract String[] getChartFiles4IEWebClient();

    public abstract String[] getFiles4MobileWebClient();

	public abstract String[] getCssFiles4WebClient();

	public abstract String[] getCssFiles4MobileWebClient();

	public LoginUIExecutor loginUIExecutor4Register(){
		return null;
	}
}
