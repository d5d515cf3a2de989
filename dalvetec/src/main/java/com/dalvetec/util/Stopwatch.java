/*
 * Times a run in milliseconds with one stopwatch held in static fields, so all callers share it;
 * resetAndStart must come first, and stop freezes the readings.
 */
package com.dalvetec.util;

public class Stopwatch
{
	private static boolean running;
	private static long startTime;
	private static long lapStartTime;
	private static long stopTime;
	
	public static void resetAndStart()
	{
		running = true;
		// Both marks share one instant, so the first lap equals the total.
		lapStartTime = startTime = System.currentTimeMillis();
	}
	
	public static void resetAndStart(String msg)
	{
		resetAndStart();
		System.out.println(msg + ", reseting and starting stopwatch");
	}
	
	public static void stop()
	{
		running = false;
		stopTime = System.currentTimeMillis();
	}
		
	public static void stop(String msg)
	{
		stop();
		// Running is already false here, so this lap read does not reset the lap mark.
		System.out.println(msg + ", stoping stopwatch, lap time: " + getLapTime() + " total time: " + getTotalTime());
	}
	
	public static long getLapTime()
	{
		if(running)
		{
			long currentTime = System.currentTimeMillis();
			long lapTime = currentTime - lapStartTime;
			// Reading a lap while running starts the next lap, so each read changes later results.
			lapStartTime = currentTime; //reset lap timer
			return lapTime;
		}
		else
		{
			return stopTime - lapStartTime;
		}
	}
	
	public static void displayLapTime(String msg)
	{
		System.out.println(msg + ", lap time: " + getLapTime());
	}
	
	public static long getTotalTime()
	{
		if(running)
		{
			return System.currentTimeMillis() - startTime;
		}
		else
		{
			return stopTime - startTime;
		}
	}
	
	public static void displayTotalTime(String msg)
	{
		System.out.println(msg + ", total time: " + getTotalTime());
	}
		
	public static void main(String[] args) 
	{
	}
}
